/*
 * Runs the help menu, where back closes it, help opens UseHelpMainActivity, and demo opens the
 * guidance screen with isdemo set to true. Views are bound by id without keeping fields, and
 * analytics sessions follow onPause and onResume.
 */
package com.ixvevik.zaihu.tabhost.user.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.GuidanceViewMainActivity;
import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

/**
 * 文件描述：使用帮助主界面
 */
public class UserManualActivity extends Activity implements OnClickListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_menu);
        initViews();
    }

    private void initViews()
    {
        findViewById(R.id.menu_back).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);
        findViewById(R.id.demo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // intent stays null on the back and default paths, where nothing is started.
        Intent intent=null;
        switch (v.getId())
        {
            case R.id.menu_back:
                finish();
                break;
            case R.id.demo:
                intent=new Intent(this,
                        GuidanceViewMainActivity.class);
                intent.putExtra("isdemo", true);
                startActivity(intent);
                break;
            case R.id.help:
                intent=new Intent(this,
                        UseHelpMainActivity.class);
                startActivity(intent);
                break;
            default:
                // Taps on other ids do nothing.
                break;

        }
    }

    @Override
    protected void onDestroy()
    {

        super.onDestroy();

    }

    /**
     * Unlike the other screens, back is handled on key up, so finish runs when the key is
     * released, and the event still goes on to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        //返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return super.onKeyUp(keyCode, event);

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Paused together with AVAnalytics and resumed together in onResume, which keeps both
        // sessions in step with the screen.
        TCAgent.onPause(this);
        AVAnalytics.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        TCAgent.onResume(this);
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }


}
