package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.tools.AppPreferences;
import android.widget.Toast;

class WaistlineSaveCallback extends SaveCallback {
	final WaistlineGetCallback waistlineGetCallback;
	
	WaistlineSaveCallback(WaistlineGetCallback waistlineGetCallback) {
		this.waistlineGetCallback = waistlineGetCallback;
	}
	/**
	 * Runs after the server save. Local waistline takes the input text as it is now. On error it
	 * says 保存失败 and the screen stays open.
	 */
	@Override
	public void done(AVException e) {
		if (e == null) {
			AppPreferences.getInstance(waistlineGetCallback.activity).setWaistline(waistlineGetCallback.activity.waistInput.getText().toString());
			waistlineGetCallback.activity.finish();
		} else {
			Toast.makeText(waistlineGetCallback.activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}

}
