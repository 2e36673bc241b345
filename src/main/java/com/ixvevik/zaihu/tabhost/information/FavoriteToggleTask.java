/*
 * Toggles whether the current user has favorited the activity's information item. A blocking find
 * on Favorite rows matching user, objectId and type "information" decides between two outcomes: if
 * none match, one new row is created; otherwise every match is deleted. Because find() and
 * deleteAll() run synchronously, run() must be called off the main thread.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

import java.util.List;

class FavoriteToggleTask implements Runnable {
	final InformationDetailActivity activity;

	FavoriteToggleTask(InformationDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void run() {
		List<AVObject> results = null;
		AVQuery<AVObject> sellQuery = new AVQuery<AVObject>("Favorite");
		sellQuery.whereEqualTo("user", activity.currentUser);
		sellQuery.whereEqualTo("information", activity.objectId);
		sellQuery.whereEqualTo("type", "information");
		try {
			results = sellQuery.find();

		} catch (AVException e) {
			e.printStackTrace();
			activity.loadingDialog.cancel();
			// Returning here means results is never null in the code below.
			return;
		}
		if (results.size() == 0) {
			final AVObject favorite = new AVObject("Favorite");
			favorite.put("type", "information");
			favorite.put("user", activity.currentUser);
			favorite.put("information", activity.objectId);
			// The save completes in the background, so the dialog and the favorite recheck are
			// left to FavoriteSaveCallback.
			favorite.saveInBackground(new FavoriteSaveCallback(this));
		} else {
			try {
				AVObject.deleteAll(results);
				activity.message.what = 1;
				activity.handler.sendMessage(activity.message);
				// A Message that has been sent belongs to the queue, so a fresh one is obtained
				// for the next send.
				activity.message = activity.handler.obtainMessage();
				activity.loadingDialog.cancel();
				activity.checkFavorite();
			} catch (AVException e) {
				e.printStackTrace();
				activity.loadingDialog.cancel();
			}
		}
	}
}
