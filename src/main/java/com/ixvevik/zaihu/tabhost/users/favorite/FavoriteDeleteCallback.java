/*
 * After a delete completes, refreshes the favorite list and closes the options dialog, but only on
 * success; an error leaves both as they are.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class FavoriteDeleteCallback extends DeleteCallback {
	final FavoriteGetCallback callback;

	FavoriteDeleteCallback(FavoriteGetCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			callback.dialog.refreshList();
			callback.dialog.optionsDialog.cancel();
		}
	}
}
