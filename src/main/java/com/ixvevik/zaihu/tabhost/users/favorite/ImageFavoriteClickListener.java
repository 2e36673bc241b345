/*
 * Handles the two buttons of the image favorite options dialog: cancel closes the dialog, and
 * delete starts removing the favorite in the long-pressed row.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.view.View;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.MediaBundle;

class ImageFavoriteClickListener implements View.OnClickListener {

	final ImageFavoriteFragment fragment;

	ImageFavoriteClickListener(ImageFavoriteFragment imageFavoriteFragment) {
		fragment = imageFavoriteFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_delete:
			fragment.optionsDialog.cancel();
			break;
		case R.id.apply_delete:
			// selectedPosition was set by the long press that opened this dialog, and the bundle's
			// title holds that Favorite record's objectId, as the loader stores it.
			MediaBundle imageFavorite = ImageFavoriteFragment.imageFavorites
					.get(fragment.selectedPosition);
			fragment.deleteFavorite(imageFavorite.getTitle());
			break;
		}
	}
}
