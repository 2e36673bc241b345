/*
 * Drives the send-code button on the reset-password screen from countdown messages. A positive
 * value shows the seconds left next to the label, and zero or below restores the colour, the label
 * and clickability.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.os.Handler;
import android.os.Message;

import com.ixvevik.zaihu.R;

class ResetCountdownHandler extends Handler {
	final ResetPasswordActivity activity;

	ResetCountdownHandler(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.what carries the remaining seconds of the countdown
		if (msg.what <= 0) {
			// This branch is reached by what=0, the last message queued by ResetSendCodeCallback,
			// 60 seconds after the code is sent.
			activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.tab));
			activity.sendCodeButton.setText("获取验证码");
			activity.sendCodeButton.setClickable(true);
		} else
			activity.sendCodeButton.setText("获取验证码" + "  " + msg.what);
	}
}
