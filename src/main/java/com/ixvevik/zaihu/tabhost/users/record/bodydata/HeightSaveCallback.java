package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.tools.AppPreferences;
import android.widget.Toast;

class HeightSaveCallback extends SaveCallback {
	final HeightGetCallback heightGetCallback;
	
	HeightSaveCallback(HeightGetCallback heightGetCallback) {
		this.heightGetCallback = heightGetCallback;
	}
	/**
	 * Runs after the server save. Local height takes the input text as it is now. On error it says
	 * 保存失败 and the screen stays open.
	 */
	@Override
	public void done(AVException e) {
		if (e == null) {
			AppPreferences.getInstance(heightGetCallback.activity).setBodyHeight(heightGetCallback.activity.heightInput.getText().toString());
			heightGetCallback.activity.finish();
		} else {
			Toast.makeText(heightGetCallback.activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}

}
