package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

import android.widget.Toast;

/**
 * Finishes the activity once the save succeeds; on an error it stays open and says so.
 */
class ProfileSaveCallback extends SaveCallback {

	final ProfileSaveListener saveListener;
	
	ProfileSaveCallback(ProfileSaveListener saveListener) {
		this.saveListener = saveListener;
	}
	
	@Override
	public void done(AVException e) {
		if (e != null) {
			Toast.makeText(saveListener.activity, "保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		saveListener.activity.finish();
	}

}
