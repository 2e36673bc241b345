/*
 * Rebinds the text favorites list on the fragment's thread: message 0 builds a new FavoriteAdapter
 * over the fragment's current texts list and sets it on the list view, and any other code is
 * ignored.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.os.Handler;
import android.os.Message;

class TextFavoriteHandler extends Handler {
	final TextFavoriteFragment fragment;

	TextFavoriteHandler(TextFavoriteFragment textFavoriteFragment) {
		fragment = textFavoriteFragment;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			fragment.adapter = new FavoriteAdapter(fragment,
					fragment.getActivity(), fragment.texts);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
