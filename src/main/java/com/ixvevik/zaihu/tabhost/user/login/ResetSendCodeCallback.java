/*
 * Handles the request for a reset SMS code. Success disables and recolours the send button and
 * queues 61 countdown messages on the activity's handler, while failure only shows a toast.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.ixvevik.zaihu.R;

class ResetSendCodeCallback extends RequestMobileCodeCallback {
	final ResetPasswordActivity activity;

	ResetSendCodeCallback(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			activity.sendCodeButton.setClickable(false);
			activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.countdown));
			// one message per second, counting down from 60
			for (int i = 60; i >= 0; i--) {
				// The delay is (60 - i) seconds, so what=30 arrives at 30000 ms and what=0 arrives
				// at 60000 ms.
				activity.handler.sendEmptyMessageDelayed(i, (60 - i) * 1000);
			}
		} else {
			Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
		}
	}
}
