/*
 * Decodes the hotspot image bytes into a Bitmap, shows it in the list fragment's header ImageView
 * and keeps it in hotspotBitmap so a header tap can pass it on; an error leaves both untouched.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;

class HotspotListImageCallback extends GetDataCallback {
	final HotspotListQueryCallback owner;

	HotspotListImageCallback(HotspotListQueryCallback owner) {
		this.owner = owner;
	}

	@Override
	public void done(byte[] data, AVException e) {
		if (e == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			Bitmap hotspotImage = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			owner.owner.hotspotImage.setImageBitmap(hotspotImage);
			owner.owner.hotspotBitmap = hotspotImage;
		}
	}
}
