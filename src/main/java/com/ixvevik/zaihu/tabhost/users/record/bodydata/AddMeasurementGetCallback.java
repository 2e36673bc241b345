/*
 * Finishes an update of a fetched body-fat record. It fills the record from the activity's inputs
 * and saves it, or closes the screen if the fetch failed.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

class AddMeasurementGetCallback extends GetCallback<AVObject>{
	final AddMeasurementMainActivity activity;
	
	AddMeasurementGetCallback(AddMeasurementMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void done(AVObject avObject, AVException avException) {
		if(avException == null){
			// All four fields are overwritten, and type is set to bodyFat whatever the record held
			// before.
			avObject.put("user", activity.currentUser);
			avObject.put("type", "bodyFat");
			avObject.put("date", activity.selectedDate);
			avObject.put("value", activity.bodyFatInput.getText().toString());
			avObject.saveInBackground(new UpdateMeasurementSaveCallback(this));
		}
		else{
			Toast.makeText(activity, "未找到对应数据", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
