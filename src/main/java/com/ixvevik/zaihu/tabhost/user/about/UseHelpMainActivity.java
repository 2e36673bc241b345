/*
 * Shows the help layout with no title bar. The back view is the only control wired up, and tapping
 * it closes the screen.
 */
package com.ixvevik.zaihu.tabhost.user.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.ixvevik.zaihu.R;

/**
 * 文件描述：使用帮助界面
 */
public class UseHelpMainActivity extends Activity implements OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The title-bar feature has to be requested before setContentView, or Android throws when
        // the window is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_use_help_main);
        findViewById(R.id.use_help_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        finish();
    }
}
