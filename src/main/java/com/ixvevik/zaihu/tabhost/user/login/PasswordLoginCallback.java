/*
 * Handles the result of a password login started by LoginMainActivity. On success it stores the
 * typed username and password in AppPreferences. It then opens MainActivity with index 3 and
 * finishes the login screen, or hands over to requestPhoneVerify when the phone is not verified.
 * On failure it cancels the progress dialog, shows a mismatch toast and clears the password field.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.tendcloud.appcpa.TalkingDataAppCpa;

class PasswordLoginCallback extends LogInCallback {
	private final String username;
	private final String password;
	final LoginMainActivity activity;
	PasswordLoginCallback(LoginMainActivity activity, String username,
			String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void done(AVUser loggedUser, AVException e) {
		if (loggedUser != null) {
			// Credentials are saved before the verification check, so they are kept even on the
			// unverified path.
			AppPreferences.getInstance(activity).setLoginName(username);
			AppPreferences.getInstance(activity).setLoginPassword(password);
			if (loggedUser.isMobilePhoneVerified()) {
				AppPreferences.getInstance(activity).setUserExit(false);
				TalkingDataAppCpa.onLogin(AVUser.getCurrentUser().getObjectId());
				Intent intent = new Intent(activity, MainActivity.class);
				intent.putExtra("index", 3);
				activity.progressDialog.cancel();
				activity.startActivity(intent);
				activity.finish();
			} else {
				// The progress dialog is not cancelled on this path.
				activity.requestPhoneVerify();
			}
		} else {
			activity.progressDialog.cancel();
			Toast.makeText(activity, "用户名密码不匹配", Toast.LENGTH_SHORT)
					.show();
			activity.passwordInput.setText("");
		}
	}
}
