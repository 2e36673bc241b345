package com.ixvevik.zaihu.tabhost.user.setting;

import android.os.Handler;
import android.os.Message;

/**
 * Countdown of the "get code" button: msg.what carries the seconds left.
 */
class VerifyCodeHandler extends Handler {
	final ModifyPasswordActivity activity;

	VerifyCodeHandler(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what <= 0) {
			activity.requestCodeButton.setText("获取验证码");
			activity.requestCodeButton.setClickable(true);
		} else
			activity.requestCodeButton.setText("获取验证码" + "  " + msg.what);
	}
}
