package com.ixvevik.zaihu.tabhost.users.favorite;

import android.view.View;

/**
 * "取消" in the photo dialog: closes it without adding a picture.
 */
class DeleteImageClickListener implements View.OnClickListener {
	final AddImageFavoriteActivity activity;

	DeleteImageClickListener(AddImageFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.cancel();
	}
}
