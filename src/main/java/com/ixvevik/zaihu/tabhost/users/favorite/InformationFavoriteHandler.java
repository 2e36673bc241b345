package com.ixvevik.zaihu.tabhost.users.favorite;

import android.os.Handler;
import android.os.Message;

import com.ixvevik.zaihu.model.Article;

import java.util.List;

class InformationFavoriteHandler extends Handler {
	final InformationFavoriteFragment fragment;

	InformationFavoriteHandler(
			InformationFavoriteFragment informationFavoriteFragment) {
		fragment = informationFavoriteFragment;
	}

	/**
	 * The loader's list arrives in obj and refills the adapter's list in place on this thread.
	 */
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			fragment.informations.clear();
			fragment.informations.addAll((List<Article>) msg.obj);
			if (fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.dismiss();
			}
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
