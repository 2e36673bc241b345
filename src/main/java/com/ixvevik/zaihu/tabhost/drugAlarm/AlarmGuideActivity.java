/*
 * Shows a title-less screen with the alarm guide image. A click on the image goes to this
 * activity, which forwards it as message 1 to an AlarmGuideHandler built with this activity, so
 * the handler can act on it.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixvevik.zaihu.R;

/**
 * A picture that shows how the alarm screen works; a tap closes it through AlarmGuideHandler.
 */
public class AlarmGuideActivity extends Activity implements View.OnClickListener {
    AlarmGuideHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_alarmguide);
        handler = new AlarmGuideHandler(this);
        findViewById(R.id.alarm_guide_image).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        handler.sendEmptyMessage(1);
    }
}
