/*
 * Handles the result of re-requesting an SMS code on the verification screen. On success it
 * recolours and disables the resend button and schedules a 60-second countdown on the activity's
 * handler. On failure it only shows a toast.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.ixvevik.zaihu.R;

class ResendCodeCallback extends RequestMobileCodeCallback {
    final VerifySMSActivity activity;

    ResendCodeCallback(VerifySMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.resendButton.setBackgroundColor(activity.getResources().getColor(R.color.countdown));
            activity.resendButton.setClickable(false);
            // one message per second, counting down from 60
            for (int i = 60; i >= 0; i--) {
                // All 61 messages are queued at once with growing delays: i=60 fires at once, i=59
                // after 1000 ms, and i=0 after 60000 ms, which is when the handler re-enables the
                // button.
                activity.countdownHandler.sendEmptyMessageDelayed(i, (60 - i) * 1000);
            }
        } else {
            Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
