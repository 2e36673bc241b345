/*
 * Decodes a downloaded title image into the item's avatar and sends message 1 on the header's
 * messageHandler, the same message ListQueryCallback sends after adding items. Nothing happens
 * when the download reports an error.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

class ListTitleImageCallback extends GetDataCallback {
	final ListQueryCallback parent;
	private final ArticleDetail item;
	ListTitleImageCallback(ListQueryCallback parent, ArticleDetail item) {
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
			parent.header.messageHandler.sendEmptyMessage(1);
		}
	}
}
