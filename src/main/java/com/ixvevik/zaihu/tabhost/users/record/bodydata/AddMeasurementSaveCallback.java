/*
 * Ends a body-fat save. On success it caches the entered text in AppPreferences and closes the
 * screen; on failure it shows 保存失败 and the screen stays open.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.tools.AppPreferences;
import android.widget.Toast;

class AddMeasurementSaveCallback extends SaveCallback{
	final AddMeasurementMainActivity activity;
	
	AddMeasurementSaveCallback(AddMeasurementMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void done(AVException avException) {
		if(avException == null){
			// The input text is read when the save completes, not when the save started.
			AppPreferences.getInstance(activity).setBodyFat(activity.bodyFatInput.getText().toString());
			activity.finish();
		} else {
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}
}
