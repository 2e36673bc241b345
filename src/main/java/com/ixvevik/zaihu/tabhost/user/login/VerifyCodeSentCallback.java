/*
 * Second step of the verification screen's resend chain: after VerifyLogInCallback logs in and
 * requests a phone-verify SMS, this disables the resend button and queues the 60-second countdown.
 * It reaches the activity through its owner.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.ixvevik.zaihu.R;

class VerifyCodeSentCallback extends RequestMobileCodeCallback {
	final VerifyLogInCallback owner;

	VerifyCodeSentCallback(VerifyLogInCallback owner) {
		this.owner = owner;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			owner.activity.resendButton.setBackgroundColor(owner.activity.getResources()
					.getColor(R.color.countdown));
			owner.activity.resendButton.setClickable(false);
			// one message per second, counting down from 60
			for (int i = 60; i >= 0; i--) {
				// This uses the same schedule as the other resend paths, with what counting from
				// 60 at 0 ms down to 0 at 60000 ms, one message per second.
				owner.activity.countdownHandler.sendEmptyMessageDelayed(i, (60 - i) * 1000);
			}
		} else {
			Toast.makeText(owner.activity, "发送失败", Toast.LENGTH_SHORT).show();
		}
	}
}
