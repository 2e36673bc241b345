package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

/**
 * Finishes the activity once the save completes, whether or not an error was reported.
 */
class ProfileSaveCallback extends SaveCallback {

	final ProfileSaveListener saveListener;
	
	ProfileSaveCallback(ProfileSaveListener theListener) {
		saveListener = theListener;
	}
	
	@Override
	public void done(AVException e) {
		saveListener.activity.finish();
	}

}
