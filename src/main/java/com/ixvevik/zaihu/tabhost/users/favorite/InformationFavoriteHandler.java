package com.ixvevik.zaihu.tabhost.users.favorite;

import android.os.Handler;
import android.os.Message;

class InformationFavoriteHandler extends Handler {
	final InformationFavoriteFragment fragment;

	InformationFavoriteHandler(
			InformationFavoriteFragment informationFavoriteFragment) {
		fragment = informationFavoriteFragment;
	}

	/**
	 * The loader has already filled the list in place, so a notify is enough.
	 */
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.dismiss();
			}
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
