/*
 * Deletes a fetched favorite record in the background and hands itself to FavoriteDeleteCallback,
 * so that callback can reach the fragment. A null result, as after a failed fetch, deletes
 * nothing.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

class FavoriteGetCallback extends GetCallback<AVObject> {

	final TextFavoriteFragment dialog;

	FavoriteGetCallback(TextFavoriteFragment dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void done(AVObject favoriteObject, AVException e) {
		if (favoriteObject != null) {
			final AVObject object = favoriteObject;
			object.deleteInBackground(new FavoriteDeleteCallback(this));
		}
	}
}
