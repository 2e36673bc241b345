/*
 * Applies the image favorite loader's results on the fragment's thread. Message 1 appends one
 * bundle and rebinds the adapter, message 2 clears the list and restarts loading, and message 3
 * dismisses the loading dialog.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.os.Handler;
import android.os.Message;

import com.ixvevik.zaihu.model.MediaBundle;

import java.util.ArrayList;

class ImageFavoriteListHandler extends Handler {
	final ImageFavoriteFragment fragment;

	ImageFavoriteListHandler(ImageFavoriteFragment imageFavoriteFragment) {
		fragment = imageFavoriteFragment;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			MediaBundle imageFavorite = (MediaBundle) msg.obj;
			// A fresh adapter is bound after every item, so the list view shows each favorite as
			// it arrives.
			ImageFavoriteFragment.imageFavorites.add(imageFavorite);
			fragment.adapter = new FavoriteListAdapter(fragment.getActivity(),
					ImageFavoriteFragment.imageFavorites);
			fragment.listView.setAdapter(fragment.adapter);
		} else if (msg.what == 2) {
			// The list is replaced before the new loader starts, and the adapter is bound to this
			// empty list, so the loader's message 1 posts refill it from scratch.
			ImageFavoriteFragment.imageFavorites = new ArrayList<MediaBundle>();
			Thread thread = new Thread(new ImageFavoriteLoader(fragment));
			thread.start();
			fragment.adapter = new FavoriteListAdapter(fragment.getActivity(),
					ImageFavoriteFragment.imageFavorites);
			fragment.listView.setAdapter(fragment.adapter);
		} else if (msg.what == 3) {
			if (fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.dismiss();
			}
		}
	}
}
