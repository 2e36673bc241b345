/*
 * Decodes a downloaded title image for an item of a later page into its avatar, which the adapter
 * shows as the row picture. It then sends message 1 through the fragment's updateHandler so the
 * list redraws. An error leaves the item without an avatar.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

class NextPageTitleImageCallback extends GetDataCallback {
	final NextPageLoadCallback parent;
	private final ArticleDetail item;
	NextPageTitleImageCallback(NextPageLoadCallback parent, ArticleDetail item) {
		this.parent = parent;
		this.item = item;
	}
	@Override
	public void done(byte[] data, AVException e) {
		if (e == null) {
			Options options = new Options();
			Bitmap titleImage = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);
			item.setAvatar(titleImage);
			parent.fragment.updateHandler.sendEmptyMessage(1);
		}
	}
}
