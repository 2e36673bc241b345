/*
 * Last step of deleting an image favorite: once the server delete succeeds, it closes the options
 * dialog and sends message 2, which tells the fragment's handler to reload the list.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class ImageFavoriteDeleteCallback extends DeleteCallback {
	final ImageFavoriteFetchCallback fetchCallback;

	ImageFavoriteDeleteCallback(ImageFavoriteFetchCallback imageFavoriteFetchCallback) {
		fetchCallback = imageFavoriteFetchCallback;
	}

	@Override
	public void done(AVException e) {
		// On failure nothing happens, so the dialog stays open and the list is left unchanged.
		if (e == null) {
			fetchCallback.fragment.optionsDialog.cancel();
			fetchCallback.fragment.message.what = 2;
			fetchCallback.fragment.handler.sendMessage(fetchCallback.fragment.message);
			// A fresh message replaces the one just sent, because the handler now owns the sent
			// instance.
			fetchCallback.fragment.message = fetchCallback.fragment.handler.obtainMessage();
		}
	}
}
