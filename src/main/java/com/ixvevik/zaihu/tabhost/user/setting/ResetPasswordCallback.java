/*
 * Finishes a password change once the server accepts it. It records on the user whether login uses
 * a password, stores the new password locally and closes the screen.
 */
package com.ixvevik.zaihu.tabhost.user.setting;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.UpdatePasswordCallback;
import com.ixvevik.zaihu.tools.AppPreferences;

class ResetPasswordCallback extends UpdatePasswordCallback {
	final ModifyPasswordActivity activity;
	private final String password;

	ResetPasswordCallback(ModifyPasswordActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			// The flag is the inverse of passwordEnabled, which is true while the default-password
			// box is ticked.
			activity.currentUser.put("loginWithPassword", !activity.passwordEnabled);
			activity.currentUser.saveInBackground();
			AppPreferences.getInstance(activity).setLoginPassword(password);
			Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			// Any failure is reported as a wrong verification code, and the screen stays open for
			// another try.
			Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT).show();
		}
	}
}
