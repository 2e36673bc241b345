/*
 * Collects feedback text and an optional contact, then saves them as a FeedBack object on the AVOS
 * cloud backend, tied to the logged-in user. On submit it checks that the content is not empty and
 * saves in the background, after which FeedbackSaveCallback shows the result and closes the screen
 * on success. Analytics pause and resume with the screen.
 */
package com.ixvevik.zaihu.tabhost.user.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

/**
 * 文件描述：意见反馈界面
 */
public class FeedbackMainActivity extends Activity implements OnClickListener
{
    ClearEditText contentInput, contactInput;
    ImageView backButton,submitButton;
    /**
     * Read once when the activity object is created, so a sign-in that happens later while this
     * screen is open is not seen.
     */
    AVUser currentUser = AVUser.getCurrentUser();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedback);
        initViews();
    }
    @Override
    protected void onDestroy()
    {

        super.onDestroy();

    }


    private void initViews()
    {
        backButton=(ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        contentInput=(ClearEditText) findViewById(R.id.feedback_content);
        submitButton=(ImageView)findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        contactInput=(ClearEditText) findViewById(R.id.wechat);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Only the content is required, and it is compared as is, so text made only of
                // spaces passes; the contact may be empty.
                if(contentInput.getText().toString().equals(""))
                {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    // This break leaves the switch without saving and keeps the screen open for
                    // more input.
                    break;
                }
                AVObject feedback=new AVObject("FeedBack");
                feedback.put("user", currentUser);
                feedback.put("contact", contactInput.getText().toString());
                feedback.put("content", contentInput.getText().toString());
                // The save runs off the main thread, and the callback gets this activity so it can
                // toast and finish it.
                feedback.saveInBackground(new FeedbackSaveCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // finish is called here, and the key still goes on to the default handling.
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }


}
