/*
 * Sets the detail activity's favorite icon from the result of a Favorite lookup. An empty list
 * shows photo_collection and any match shows photo_collection_select. A query error leaves the
 * icon unchanged and shows a "收藏失败" toast instead.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.R;

import java.util.List;

class FavoriteStateCallback extends FindCallback<AVObject> {
	final InformationDetailActivity activity;

	FavoriteStateCallback(InformationDetailActivity detailActivity) {
		activity = detailActivity;
	}
	@Override
	public void done(List<AVObject> favorites, AVException e) {
		if (e == null) {
			if (favorites.size() == 0) {
				activity.shareButton.setImageResource(R.drawable.photo_collection);
			} else {
				activity.shareButton.setImageResource(R.drawable.photo_collection_select);
			}
		} else {
			Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
		}
	}
}
