/*
 * Decodes downloaded image bytes into an article's cover bitmap, then sends message 2 to the
 * fragment's update handler; a failed download changes nothing and sends no message.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

class NextPageImageCallback extends GetDataCallback {
	final NextPageLoadCallback parent;
	private final ArticleDetail item;
	NextPageImageCallback(NextPageLoadCallback parent, ArticleDetail item) {
		this.parent = parent;
		this.item = item;
	}
	@Override
	public void done(byte[] data, AVException e) {
		if (e == null) {
			// Default options decode the image at full size, with no sampling.
			Options options = new Options();
			Bitmap imageBitmap = BitmapFactory.decodeByteArray(data, 0,
					data.length, options);
			item.setCover(imageBitmap);
			// Each decoded cover sends its own message.
			parent.fragment.updateHandler.sendEmptyMessage(2);
		}
	}
}
