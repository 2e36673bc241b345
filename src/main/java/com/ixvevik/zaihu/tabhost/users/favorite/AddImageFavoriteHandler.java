package com.ixvevik.zaihu.tabhost.users.favorite;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;

/**
 * what 0 saves the favorite using the array in obj. what 1 and 2 close the progress dialog and
 * report a failed upload or ask for at least one picture.
 */
class AddImageFavoriteHandler extends Handler {
	final AddImageFavoriteActivity activity;

	AddImageFavoriteHandler(AddImageFavoriteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			JSONArray imageArray = (JSONArray) message.obj;
			activity.saveFavorite(activity.currentUser, imageArray);
		} else {
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, message.what == 2 ? "至少添加一张图片" : "收藏失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
