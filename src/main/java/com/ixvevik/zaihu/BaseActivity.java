/*
 * Gives screens a shared title bar: each setContentView(int) call loads the layout, then finds its
 * back image and title text and makes the back image finish the activity. showTitle needs a prior
 * setContentView(int) call, since titleView stays null until then.
 */
package com.ixvevik.zaihu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseActivity extends Activity {
    protected ImageView backButton;
    protected TextView titleView;

    private void initViews() {
        this.backButton = (ImageView) findViewById(R.id.title_back);
        this.titleView = (TextView) findViewById(R.id.title_text);
        this.backButton.setOnClickListener(new FinishOnClickListener(this));
    }

    public void showTitle(String title) {
        this.titleView.setText(title);
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // android.app.Activity
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }
}
