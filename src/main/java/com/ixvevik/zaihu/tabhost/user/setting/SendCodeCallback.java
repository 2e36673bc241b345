/*
 * After the code request succeeds, it disables the request button and runs the activity's
 * countdown runnable on a new thread. A failure only shows a toast and leaves the button
 * clickable.
 */
package com.ixvevik.zaihu.tabhost.user.setting;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;

class SendCodeCallback extends RequestMobileCodeCallback {
	final ModifyPasswordActivity activity;

	SendCodeCallback(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			activity.requestCodeButton.setClickable(false);
			// A new thread is started for each successful request.
			new Thread(activity.runnable).start();
		} else {
			Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
		}
	}
}
