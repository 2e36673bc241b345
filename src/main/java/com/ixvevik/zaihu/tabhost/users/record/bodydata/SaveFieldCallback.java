package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.tools.AppPreferences;
import android.widget.Toast;

class SaveFieldCallback extends SaveCallback{
	final AddMeasurementMainActivity activity;
	
	SaveFieldCallback(AddMeasurementMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void done(AVException avException) {
		// Caches the entered height locally only after the server save succeeds. On failure the
		// screen stays open and says 保存失败.
		if(avException == null){
			AppPreferences.getInstance(activity).setBodyHeight(activity.heightInput.getText().toString());
			activity.finish();
		} else {
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}
}
