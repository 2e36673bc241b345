/*
 * Turns countdown messages for the verification screen into resend-button text. Each positive what
 * shows the seconds left after the label, and zero or below restores the tab colour, the plain
 * label and clickability.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.os.Handler;
import android.os.Message;

import com.ixvevik.zaihu.R;

class VerifyCountdownHandler extends Handler {
    final VerifySMSActivity activity;

    VerifyCountdownHandler(VerifySMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what carries the remaining seconds of the countdown
        if (msg.what <= 0) {
            // Both resend paths schedule what=0 last, at 60 seconds, so the button unlocks one
            // minute after the code is sent.
            activity.resendButton.setBackgroundColor(activity.getResources().getColor(R.color.tab));
            activity.resendButton.setText("获取验证码");
            activity.resendButton.setClickable(true);
        } else
            activity.resendButton.setText("获取验证码" + "  " + msg.what);
    }
}
