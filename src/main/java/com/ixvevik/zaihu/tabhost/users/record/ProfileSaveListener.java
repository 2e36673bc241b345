/*
 * Dialog button handler that writes MeMainActivity's edited values into currentUser, caches the
 * birthday and blood type in AppPreferences, and then saves the user in the background.
 * ProfileSaveCallback closes the activity on success.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.DialogInterface;

import com.ixvevik.zaihu.tools.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Locale;

class ProfileSaveListener implements DialogInterface.OnClickListener {

	final MeMainActivity activity;
	
	ProfileSaveListener(MeMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// All six fields are put on every click, whatever the modified flag says.
		activity.currentUser.put("birthday", activity.birthday);
		activity.currentUser.put("biologicalSex", activity.gender);
		activity.currentUser.put("bloodType", activity.bloodType);
		activity.currentUser.put("isNegativeBlood", activity.isNegativeBlood);
		activity.currentUser.put("inLactation", activity.inLactation);
		activity.currentUser.put("inPregnancy", activity.inPregnancy);
		// Formats the birthday as year and month, e.g. "1990年03月"; a user with none stores none.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
        AppPreferences prefs = AppPreferences.getInstance(activity);
        // The preferences are updated before the save result is known, so they change even if the
        // background save then fails.
        prefs.setBirthDateAndBloodType(activity.birthday == null ? null : format.format(activity.birthday), activity.bloodType);
		activity.currentUser.saveInBackground(new ProfileSaveCallback(this));
	}

}
