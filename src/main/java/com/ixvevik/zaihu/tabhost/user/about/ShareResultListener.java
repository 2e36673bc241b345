/*
 * Turns each outcome of the Weibo follow into a what code on the about screen's shared message: 3
 * on cancel, 2 on success, 1 on error. It sends the message through the screen's handler, which
 * was created on the main thread, so the toast shows there whatever thread the SDK calls back on.
 */
package com.ixvevik.zaihu.tabhost.user.about;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 文件描述：微博关注结果回调
 */

class ShareResultListener implements PlatformActionListener
{

    final AboutMainActivity activity;

    ShareResultListener(AboutMainActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onCancel(Platform platform, int action)
    {
        // 取消
        activity.message.what=3;
        activity.handler.sendMessage(activity.message);
        // A sent Message belongs to the queue and may not be sent again, so a fresh one from
        // obtainMessage replaces it for the next outcome.
        activity.message=activity.handler.obtainMessage();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result)
    {
        // 成功
        activity.message.what=2;
        activity.handler.sendMessage(activity.message);
        activity.message=activity.handler.obtainMessage();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable)
    {
        // 失败
        activity.message.what=1;
        activity.handler.sendMessage(activity.message);
        activity.message=activity.handler.obtainMessage();
    }

};
