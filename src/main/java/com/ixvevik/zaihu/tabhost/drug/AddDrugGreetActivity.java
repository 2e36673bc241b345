/*
 * Walks the user through a five-tap guide by moving one arrow image over screen spots passed in
 * the launching intent. onCreate reads five coordinate arrays and a contentTop offset, places the
 * arrow at the first spot and resets the step count. Each call to next then repositions the arrow
 * by padding and swaps its image, and the fifth call finishes the activity. Pause and resume
 * forward to two analytics agents.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

public class AddDrugGreetActivity extends Activity{

    int stepIndex;
    /**
     * Each array is read as x at index 0 and y at index 1 in screen pixels. startRect is used only
     * in onCreate; the others are used on later steps.
     */
    int[] startRect,secondRect,thirdRect,fourthRect,fifthRect;
    int contentTop,screenWidth;
     ImageView guideArrow;

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: 5dp at density 1.5 gives 7.5
     * + 0.5 = 8.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    // Moves the guide arrow to the next highlighted spot; the fifth tap closes the guide.
    public void next(View view) {

      stepIndex++;

        switch (stepIndex){

            case 1:
                // Copying the current params keeps the arrow's size. Right alignment makes the
                // right padding a distance from the screen edge: width 1080, x 900 and density 3
                // give 1080 - 900 + 15 = 195.
                RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(guideArrow.getLayoutParams());
                para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                guideArrow.setLayoutParams(para);
                guideArrow.setPadding(0, secondRect[1] - contentTop, screenWidth - secondRect[0] + dpToPx(this, 5), 0);
                guideArrow.setImageResource(R.drawable.guide7);
                break;
            case 2:
                guideArrow.setPadding(0, thirdRect[1] - contentTop + dpToPx(this, 5), screenWidth - thirdRect[0] + dpToPx(this, 5), 0);
                guideArrow.setImageResource(R.drawable.guide8);
                break;
            case 3:
                guideArrow.setPadding(0, fourthRect[1] - contentTop + dpToPx(this, 5), screenWidth - fourthRect[0] + dpToPx(this, 5), 0);
                guideArrow.setImageResource(R.drawable.guide9);
                break;
            // On this step the tapped view must be an ImageView, because it is cast to set its
            // image.
            case 4:
                guideArrow.setPadding(0, fifthRect[1] - contentTop + dpToPx(this, 10), screenWidth - fifthRect[0] + dpToPx(this, 10), 0);
                guideArrow.setImageResource(R.drawable.guide10);
                ((ImageView)view).setImageResource(R.drawable.done);
                break;
            case 5:
                finish();
                break;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_ones);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth=metric.widthPixels;

        Intent intent=getIntent();

        // A missing extra yields null, and startRect is dereferenced at once below.
        startRect=intent.getIntArrayExtra("1");
        secondRect=intent.getIntArrayExtra("2");
        thirdRect=intent.getIntArrayExtra("3");
        fourthRect=intent.getIntArrayExtra("4");
        fifthRect=intent.getIntArrayExtra("5");
        contentTop=intent.getIntExtra("contentTop", 0);

        guideArrow=(ImageView) findViewById(R.id.onesstepnotice);

        guideArrow.setPadding(startRect[0], startRect[1] - contentTop, 0, 0);
        guideArrow.setImageResource(R.drawable.guideonesstart);
        stepIndex = 0;
    }


    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        //TD
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        //TD
        TCAgent.onResume(this);
    }
}
