/*
 * Decodes the downloaded cover bytes of one ArticleDetail into its cover bitmap. It then sends
 * message 2 to the list fragment's messageHandler, reached through pageCallback.activity. A failed
 * download sets nothing and sends nothing, and bytes that cannot be decoded leave a null cover.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

class ArticlePageImageCallback extends GetDataCallback {
	final ArticlePageCallback pageCallback;
	private final ArticleDetail article;

	ArticlePageImageCallback(ArticlePageCallback articlePageCallback, ArticleDetail article) {
		pageCallback = articlePageCallback;
		this.article = article;
	}

	@Override
	public void done(byte[] data, AVException e) {
		if (e == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			Bitmap img = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			article.setCover(img);
			pageCallback.activity.messageHandler.sendEmptyMessage(2);
		}
	}
}
