/*
 * Reacts to the login SMS code request. On success it greys out and disables the send button, then
 * queues a countdown on the activity's countdownHandler. On failure it only shows an error toast.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.ixvevik.zaihu.R;

class RequestCodeCallback extends RequestMobileCodeCallback {
	
	final LoginMainActivity activity;
	
	

	public RequestCodeCallback(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
			activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(
					R.color.text_unable_green));
			activity.sendCodeButton.setClickable(false);
			// Message i fires after (60 - i) seconds: 60 at once, 59 after 1 s, and 0 after 60 s,
			// which re-enables the button.
			for (int i = 60; i >= 0; i--) {
				activity.countdownHandler
						.sendEmptyMessageDelayed(i, (60 - i) * 1000);
			}
		} else {
			Toast.makeText(activity, "验证码获取错误", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
