/*
 * Finishes a login attempt on the main login screen. On success it clears the stored exit flag,
 * reports the login to the TalkingData tracker and opens the main screen with index 3. On failure
 * it shows a wrong-code toast and clears the code field.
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

class LoginSuccessCallback extends LogInCallback<AVUser> {
	final LoginMainActivity activity;

	LoginSuccessCallback(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVUser user, AVException e) {
		// Success is judged by a non-null user, not by e, and the progress dialog is cancelled on
		// both paths before anything else is shown.
		if (user != null) {
			AppPreferences.getInstance(activity).setUserExit(false);
			TalkingDataAppCpa.onLogin(AVUser.getCurrentUser().getObjectId());
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("index", 3);
			activity.progressDialog.cancel();
			activity.startActivity(intent);
			// Finishing removes the login screen, so pressing back from the main screen does not
			// return to it.
			activity.finish();
		} else {
			activity.progressDialog.cancel();
			Toast.makeText(activity, "验证码输入错误", Toast.LENGTH_SHORT).show();
			activity.smsCodeInput.setText("");
		}
	}
}
