package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.tools.AppPreferences;
import android.widget.Toast;

class HiplineSaveCallback extends SaveCallback {
	final HiplineGetCallback hiplineGetCallback;
	
	HiplineSaveCallback(HiplineGetCallback hiplineGetCallback) {
		this.hiplineGetCallback = hiplineGetCallback;
	}

	/**
	 * Runs after the server save. Local hipline takes the input text as it is now. On error it
	 * says 保存失败 and the screen stays open.
	 */
	@Override
	public void done(AVException e) {
		if (e == null) {
			AppPreferences.getInstance(hiplineGetCallback.activity).setHipline(hiplineGetCallback.activity.hipInput.getText().toString());
			hiplineGetCallback.activity.finish();
		} else {
			Toast.makeText(hiplineGetCallback.activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}

}
