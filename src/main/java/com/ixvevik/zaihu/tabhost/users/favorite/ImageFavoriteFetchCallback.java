/*
 * Middle step of deleting an image favorite: it receives the Favorite record fetched by objectId
 * and deletes it in the background, passing itself so the delete callback can reach the fragment.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

class ImageFavoriteFetchCallback extends GetCallback<AVObject> {
	final ImageFavoriteFragment fragment;

	ImageFavoriteFetchCallback(ImageFavoriteFragment imageFavoriteFragment) {
		fragment = imageFavoriteFragment;
	}

	@Override
	public void done(AVObject object, AVException e) {
		// If no object arrives, the chain stops here and the dialog stays open.
		if (object != null)
			object.deleteInBackground(new ImageFavoriteDeleteCallback(this));
	}
}
