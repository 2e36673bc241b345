/*
 * Decodes a downloaded cover image into the cover of an item built by ListQueryCallback, then
 * sends message 2 on the header's messageHandler. A failed download sends nothing and leaves the
 * cover null.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

class ListImageCallback extends GetDataCallback {
	final ListQueryCallback parent;
	private final ArticleDetail item;
	ListImageCallback(ListQueryCallback parent, ArticleDetail item) {
		this.parent = parent;
		this.item = item;
	}
	@Override
	public void done(byte[] data, AVException e) {
		if (e == null) {
			Options options = new Options();
			Bitmap imageBitmap = BitmapFactory.decodeByteArray(data, 0,
					data.length, options);
			item.setCover(imageBitmap);
			parent.header.messageHandler.sendEmptyMessage(2);
		}
	}
}
