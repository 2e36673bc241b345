/*
 * Decodes a downloaded thumbnail into the article's cover and then sends message 2 to the
 * fragment's handler, the same code the query callback sends when a load ends. On a download error
 * nothing is set or sent.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

class ThumbImageCallback extends GetDataCallback {
	final InformationQueryCallback parentCallback;
	private final ArticleDetail article;
	
	ThumbImageCallback(InformationQueryCallback parentCallback, ArticleDetail article) {
		this.parentCallback = parentCallback;
		this.article = article;
	}
	
	@Override
	public void done(byte[] data, AVException e) {
		if (e == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			Bitmap file = BitmapFactory.decodeByteArray(data, 0,data.length, opts);
			article.setCover(file);
			parentCallback.fragment.messageHandler.sendEmptyMessage(2);
		}
	}
}
