package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.tools.AppPreferences;
import android.widget.Toast;

class BodyMassSaveCallback extends SaveCallback {
	final BodyMassGetCallback bodyMassGetCallback;
	BodyMassSaveCallback(BodyMassGetCallback bodyMassGetCallback) {
		this.bodyMassGetCallback = bodyMassGetCallback;
	}
	/**
	 * Runs after the server save. Local body mass takes the input text as it is now. On error it
	 * says 保存失败 and the screen stays open.
	 */
	@Override
	public void done(AVException e) {
		if (e == null) {
			AppPreferences.getInstance(bodyMassGetCallback.activity).setBodyMass(bodyMassGetCallback.activity.weightInput.getText().toString());
			bodyMassGetCallback.activity.finish();
		} else {
			Toast.makeText(bodyMassGetCallback.activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}

}
