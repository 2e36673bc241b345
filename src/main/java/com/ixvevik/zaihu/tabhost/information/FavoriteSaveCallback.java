package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class FavoriteSaveCallback extends SaveCallback {
	final FavoriteToggleTask task;

	FavoriteSaveCallback(FavoriteToggleTask task1) {
		task = task1;
	}
	/**
	 * After a successful save, rechecks the favorite state and closes the dialog. On failure the
	 * dialog stays open and no toast is shown.
	 */
	@Override
	public void done(AVException e) {
		if (e == null) {
			task.activity.checkFavorite();
			task.activity.loadingDialog.cancel();
			Toast.makeText(task.activity, "资讯收藏成功", Toast.LENGTH_SHORT).show();
		}
	}
}
