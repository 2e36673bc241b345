package com.ixvevik.zaihu.tabhost.users.favorite;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * "拍照" in the photo dialog: the camera writes to tempUri; its result starts the crop.
 */
class TakePhotoClickListener implements View.OnClickListener {
	final AddImageFavoriteActivity activity;

	TakePhotoClickListener(AddImageFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.tempUri);
		activity.startActivityForResult(intent, activity.REQUEST_PICK);
	}
}
