/*
 * Runs the contact screen, whose four rows go back, write an email to the service address with a
 * preset subject and text, open the website in a browser, or open the feedback screen. All taps
 * pass through one onClick that switches on the view id. The TCAgent analytics session is paused
 * and resumed with the screen.
 */
package com.ixvevik.zaihu.tabhost.user.about;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

/**
 * 文件描述：联系我们主界面
 */
public class ContactWeMainActivity extends Activity implements OnClickListener
{
    LinearLayout emailButton, websiteButton, feedbackButton;
    ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contact_main);
        initViews();
    }

    private void initViews()
    {
        feedbackButton=(LinearLayout)findViewById(R.id.feedback_button);
        feedbackButton.setOnClickListener(this);
        backButton=(ImageView) findViewById(R.id.contact_back_btn);
        backButton.setOnClickListener(this);
        emailButton=(LinearLayout)findViewById(R.id.service_email);
        emailButton.setOnClickListener(this);
        websiteButton=(LinearLayout)findViewById(R.id.homepage);
        websiteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Taps on any other id fall to default and do nothing.
        switch (v.getId())
        {
            case R.id.contact_back_btn:
                finish();
                break;
            case R.id.service_email:
                // ACTION_SENDTO with a mailto URI limits the choice to email apps, and the subject
                // and body are passed as extras.
                Intent data=new Intent(Intent.ACTION_SENDTO);
                data.setData(Uri.parse("mailto:service@app-site.example"));
                data.putExtra(Intent.EXTRA_SUBJECT, "分享App");
                data.putExtra(Intent.EXTRA_TEXT, "一款关心你健康的服药提醒App - 示例应用。http://www.app-site.example/cpzs");
                try
                {
                    startActivity(data);
                }
                catch (ActivityNotFoundException e)
                {
                    // No email app is installed; nothing to open.
                }
                break;
            case R.id.homepage:
                // Opens the website with ACTION_VIEW, which goes to whichever app handles http
                // links.
                Uri uri = Uri.parse("http://www.app-site.example");
                Intent it  = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(it);
                break;
            case R.id.feedback_button:
                // The feedback screen opens on top of this one, which stays on the back stack.
                startActivity(new Intent(ContactWeMainActivity.this,FeedbackMainActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Only TCAgent is paused here, since this screen does not report to AVAnalytics as the
        // about screen does.
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        TCAgent.onResume(this);
    }
}
