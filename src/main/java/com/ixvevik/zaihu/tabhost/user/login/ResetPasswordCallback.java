/*
 * Handles the result of a password reset. Success cancels the progress dialog, opens the login
 * screen and closes the reset screen, while any error shows a wrong-code toast and leaves the
 * reset screen open.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.UpdatePasswordCallback;

class ResetPasswordCallback extends UpdatePasswordCallback {
	final ResetPasswordActivity activity;

	ResetPasswordCallback(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			Intent intent = new Intent(activity, LoginMainActivity.class);
			activity.progressDialog.cancel();
			activity.startActivity(intent);
			activity.finish();
		} else {
			// The dialog is cancelled on failure as well, so the user can correct the code and try
			// again.
			activity.progressDialog.cancel();
			Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT).show();
		}
	}
}
