/*
 * Fills the fetched record with the current user, type "bodyMass", the selected date and the
 * weight text, then saves it in the background, where BodyMassSaveCallback stores the weight
 * locally and closes the screen.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

class BodyMassGetCallback extends GetCallback<AVObject> {
	
	final AddMeasurementMainActivity activity;
	BodyMassGetCallback(AddMeasurementMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void done(AVObject object, AVException e) {
		if (e == null) {
			object.put("user", activity.currentUser);
			object.put("type", "bodyMass");
			object.put("date", activity.selectedDate);
			object.put("value", activity.weightInput.getText().toString());
			object.saveInBackground(new BodyMassSaveCallback(this));
		} else {
			// If the fetch fails, nothing is written and the screen closes.
			Toast.makeText(activity, "未找到对应数据", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}

}
