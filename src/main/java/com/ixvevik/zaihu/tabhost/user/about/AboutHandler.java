/*
 * Shows a short toast on the about screen for the outcome of following the official Weibo account.
 * It is keyed by the what codes the follow listener sends: 1 for failure, 2 for success, 3 for
 * cancelled.
 */
package com.ixvevik.zaihu.tabhost.user.about;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 文件描述：关注微博结果提示
 */
class AboutHandler extends Handler
{
    final AboutMainActivity activity;

    AboutHandler(AboutMainActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Any other code is ignored.
        switch (msg.what)
        {
            case 1:
                Toast.makeText(activity, "关注好友失败", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(activity, "关注好友“ ExampleOfficial ”成功", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity, "取消关注好友", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
