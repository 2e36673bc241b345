package com.ixvevik.zaihu.tabhost.user.setting;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * The user's medical ID document shows the avatar too: it gets the new one.
 */
class UserImageQueryCallback extends FindCallback<AVObject> {
	final PersonageSettingMainActivity activity;

	UserImageQueryCallback(PersonageSettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(List<AVObject> documents, AVException e) {
		if (e == null && documents != null && !documents.isEmpty()) {
			AVObject document = documents.get(0);
			document.put("userImage", "" + activity.iconIndex);
			document.saveInBackground();
		}
	}
}
