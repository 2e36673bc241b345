package com.ixvevik.zaihu.tabhost.users.favorite;

import android.view.View;

/**
 * "从相册选择" in the photo dialog: the picker crops into outputUri; its result is read as a crop.
 */
class PickImageClickListener implements View.OnClickListener {
	final AddImageFavoriteActivity activity;

	PickImageClickListener(AddImageFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.dismiss();
		activity.startActivityForResult(activity.createPickIntent(), activity.REQUEST_CROP);
	}
}
