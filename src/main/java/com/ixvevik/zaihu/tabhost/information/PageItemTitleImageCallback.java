/*
 * Decodes a first-page row's "titleImage" file into a Bitmap and stores it as the item's avatar.
 * It then sends message 1 so the adapter redraws the row that already holds this item. An error
 * skips both steps.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

class PageItemTitleImageCallback extends GetDataCallback {
	private final ArticleDetail item;
	final FirstPageLoadCallback owner;

	PageItemTitleImageCallback(FirstPageLoadCallback owner, ArticleDetail item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void done(byte[] data, AVException e) {
		if (e == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			Bitmap tempCoverImage = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			item.setAvatar(tempCoverImage);
			owner.owner.updateHandler.sendEmptyMessage(1);
		}
	}
}
