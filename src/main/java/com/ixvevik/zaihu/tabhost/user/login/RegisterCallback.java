/*
 * Handles the sign-up result on the register screen. On success it saves the phone number and
 * typed password as login credentials, opens the SMS verification screen with them and with from
 * set to 1, reports the registration and closes the register screen. On failure it only cancels
 * the dialog and shows a toast.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.tendcloud.appcpa.TalkingDataAppCpa;

class RegisterCallback extends SignUpCallback {
	final RegisterActivity activity;

	RegisterCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			AppPreferences.getInstance(activity).setLoginName(activity.phoneNumber);
			AppPreferences.getInstance(activity).setLoginPassword(activity.password);
			Intent intent = new Intent(activity, VerifySMSActivity.class);
			intent.putExtra("username", activity.phoneNumber);
			intent.putExtra("password", activity.password);
			// A from value of 1 marks arrival from registration, while the login path in
			// SendCodeCallback sends 2.
			intent.putExtra("from", 1);
			activity.progressDialog.cancel();
			activity.startActivity(intent);
			// This runs after startActivity and before finish, and it uses the current user's
			// object id as the registration key.
			TalkingDataAppCpa.onRegister(AVUser.getCurrentUser().getObjectId());
			activity.finish();
		} else {
			activity.progressDialog.cancel();
			Toast.makeText(activity, "注册失败", Toast.LENGTH_SHORT).show();
		}
	}
}
