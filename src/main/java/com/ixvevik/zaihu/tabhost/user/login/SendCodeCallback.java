/*
 * After the login screen asks for an SMS code, this opens the verification screen with the
 * username and password given at construction and with from set to 2, then closes the login
 * screen. On failure it cancels the progress dialog and shows a toast.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;

class SendCodeCallback extends RequestMobileCodeCallback {
	/**
	 * The credentials are captured when the callback is built, because the request finishes later
	 * and passes back only the error.
	 */
	private final String username;
	final LoginMainActivity activity;
	private final String password;

	SendCodeCallback(LoginMainActivity activity, String username, String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			Intent intent = new Intent(activity, VerifySMSActivity.class);
			intent.putExtra("username", username);
			intent.putExtra("password", password);
			// A from value of 2 marks the login path, while registration sends 1.
			intent.putExtra("from", 2);
			activity.progressDialog.cancel();
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.progressDialog.cancel();
			Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
		}
	}
}
