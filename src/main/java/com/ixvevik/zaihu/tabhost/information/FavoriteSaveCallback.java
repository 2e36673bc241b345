/*
 * Completion callback for saving a new Favorite record. It keeps the FavoriteToggleTask that
 * started the save so it can reach that task's activity, its dialog and its favorite check.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class FavoriteSaveCallback extends SaveCallback {
	final FavoriteToggleTask task;

	FavoriteSaveCallback(FavoriteToggleTask task) {
		this.task = task;
	}
	/**
	 * Closes the dialog; after a successful save, rechecks the favorite state.
	 */
	@Override
	public void done(AVException e) {
		// The dialog is cancelled before either branch, so it closes on success and on failure
		// alike.
		task.activity.loadingDialog.cancel();
		if (e == null) {
			task.activity.checkFavorite();
			Toast.makeText(task.activity, "资讯收藏成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(task.activity, "收藏失败", Toast.LENGTH_SHORT).show();
		}
	}
}
