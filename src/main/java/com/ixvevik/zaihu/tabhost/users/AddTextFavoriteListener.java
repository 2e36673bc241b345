/*
 * Opens AddTextFavoriteActivity from the favorites screen's more dialog, then cancels that dialog
 * and finishes the favorites activity, so going back does not return to it.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvevik.zaihu.tabhost.users.favorite.AddTextFavoriteActivity;

class AddTextFavoriteListener implements OnClickListener {
	final FavoriteMainActivity activity;

	AddTextFavoriteListener(FavoriteMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddTextFavoriteActivity.class);
		activity.startActivity(intent);
		// moreDialog is only assigned in showMoreDialog, so this listener works only after that
		// dialog has been built.
		activity.moreDialog.cancel();
		activity.finish();
	}

}
