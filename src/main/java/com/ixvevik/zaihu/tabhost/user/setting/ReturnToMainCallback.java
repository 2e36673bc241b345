/*
 * Runs when the settings save completes. On success it opens MainActivity with "index" 3 and
 * closes this screen. On failure it shows a toast.
 */
package com.ixvevik.zaihu.tabhost.user.setting;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.MainActivity;

/**
 * After the settings are saved: back to the user tab.
 */
class ReturnToMainCallback extends SaveCallback {
	final PersonageSettingMainActivity activity;

	ReturnToMainCallback(PersonageSettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("index", 3);
			activity.startActivity(intent);
			// Finishing removes the settings screen, so back does not return to it.
			activity.finish();
		} else {
			// The activity stays open so the user can try saving again.
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}
}
