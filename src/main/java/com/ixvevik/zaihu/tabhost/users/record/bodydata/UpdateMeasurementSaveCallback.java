package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.tools.AppPreferences;
import android.widget.Toast;

class UpdateMeasurementSaveCallback extends SaveCallback{
	/**
	 * Reaches the activity through the get callback that started the save.
	 */
	final AddMeasurementGetCallback host;
	
	UpdateMeasurementSaveCallback(AddMeasurementGetCallback host){
		this.host = host;
	}
	@Override
	public void done(AVException avException) {
		// Caches the body fat locally only after the update succeeds. On failure the screen stays
		// open and says 保存失败.
		if(avException == null){
			AppPreferences.getInstance(host.activity).setBodyFat(host.activity.bodyFatInput.getText().toString());
			host.activity.finish();
		} else {
			Toast.makeText(host.activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}
}
