/*
 * Handles the result of phone-number verification from the SMS screen. Success marks the user as
 * verified and not exited in preferences, reports the login and returns to the main screen with
 * index 3. Failure marks the user unverified, shows a wrong-code toast and clears the code field.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.tendcloud.appcpa.TalkingDataAppCpa;

class PhoneVerifyCallback extends AVMobilePhoneVerifyCallback {
	final VerifySMSActivity activity;

	PhoneVerifyCallback(VerifySMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			AppPreferences.getInstance(activity).setVerify(true);
			AppPreferences.getInstance(activity).setUserExit(false);
			TalkingDataAppCpa.onLogin(AVUser.getCurrentUser().getObjectId());
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("index", 3);
			// CLEAR_TOP removes the activities stacked above an existing main screen instead of
			// stacking another copy on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.progressDialog.cancel();
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.progressDialog.cancel();
			// The flag is written false on every failure, so an earlier true value does not
			// survive a bad code.
			AppPreferences.getInstance(activity).setVerify(false);
			Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT).show();
			activity.smsCodeInput.setText("");
		}
	}
}
