package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.tools.AppPreferences;
import android.widget.Toast;

class HiplineLocalSaveCallback extends SaveCallback {
	
	final AddMeasurementMainActivity activity;
	
	HiplineLocalSaveCallback(AddMeasurementMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Stores the hip text locally and closes only on a successful save. An error leaves the screen
	 * open and says 保存失败.
	 */
	@Override
	public void done(AVException e) {
		if (e == null) {
			AppPreferences.getInstance(activity).setHipline(activity.hipInput.getText().toString());
			activity.finish();
		} else {
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}

}
