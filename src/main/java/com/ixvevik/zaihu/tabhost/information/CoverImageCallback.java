/*
 * Decodes an article's downloaded image bytes into a Bitmap, stores it as that item's avatar and
 * sends message 1 through the updateHandler of the owner's fragment so the list redraws; when the
 * download reports an error it does nothing.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

class CoverImageCallback extends GetDataCallback {
	private final ArticleDetail item;
	final RefreshLoadCallback owner;

	CoverImageCallback(RefreshLoadCallback owner, ArticleDetail item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void done(byte[] data, AVException e) {
		if (e == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			Bitmap tempCoverImage = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			item.setAvatar(tempCoverImage);
			this.owner.fragment.updateHandler.sendEmptyMessage(1);
		}
	}
}
