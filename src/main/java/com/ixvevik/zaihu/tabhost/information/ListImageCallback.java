package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

/**
 * Decodes the downloaded "image" file into the item's cover, then sends 2 to the header's handler.
 * A failed download leaves the cover unset.
 */
class ListImageCallback extends GetDataCallback {
	final ListQueryCallback parent;
	private final ArticleDetail item;
	ListImageCallback(ListQueryCallback v, ArticleDetail arg1) {
		parent = v;
		item = arg1;
	}
	@Override
	public void done(byte[] pa0, AVException pa1) {
		if (pa1 == null) {
			Options options = new Options();
			Bitmap imageBitmap = BitmapFactory.decodeByteArray(pa0, 0,
					pa0.length, options);
			item.setCover(imageBitmap);
			parent.header.messageHandler.sendEmptyMessage(2);
		}
	}
}
