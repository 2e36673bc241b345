/*
 * Decodes a first-page row's "image" file into a Bitmap and stores it as the item's cover, the
 * Bitmap onItemClick hands to the detail screen. It then sends message 2, which dismisses the
 * loading dialog if it is showing. An error leaves the cover unset and sends nothing.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

class PageItemImageCallback extends GetDataCallback {
	private final ArticleDetail item;
	final FirstPageLoadCallback owner;

	PageItemImageCallback(FirstPageLoadCallback owner, ArticleDetail item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void done(byte[] data, AVException e) {
		if (e == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			Bitmap tempCoverImage = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			item.setCover(tempCoverImage);
			owner.owner.updateHandler.sendEmptyMessage(2);
		}
	}
}
