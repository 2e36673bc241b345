package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.tools.AppPreferences;

class WaistlineLocalSaveCallback extends SaveCallback {
	
	final AddMeasurementMainActivity activity;
	
	WaistlineLocalSaveCallback(AddMeasurementMainActivity activity) {
		this.activity = activity;
	}
	/**
	 * Stores the waist text locally and closes only on a successful save. An error leaves the
	 * screen open with no message.
	 */
	@Override
	public void done(AVException e) {
		if (e == null) {
			AppPreferences.getInstance(activity).setWaistline(activity.waistInput.getText().toString());
			activity.finish();
		}
		
	}

}
