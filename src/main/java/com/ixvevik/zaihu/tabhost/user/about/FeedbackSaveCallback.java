package com.ixvevik.zaihu.tabhost.user.about;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

/**
 * 文件描述：意见反馈保存回调
 */

class FeedbackSaveCallback extends SaveCallback
{
    final FeedbackMainActivity activity;

    FeedbackSaveCallback(FeedbackMainActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void done(AVException e)
    {
        // On failure a toast is shown and the screen stays open with the input kept, so the user
        // can submit again.
        if(e==null)
        {
            Toast.makeText(activity, "谢谢您的反馈", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
        else
        {
            Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
        }
    }

}
