/*
 * Decodes the hotspot image bytes into a Bitmap, shows it in the headerImage of the
 * InformationFragment reached through the query callback and keeps it in that fragment's image
 * field; an error leaves both as they were.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;

class HotspotDetailImageCallback extends GetDataCallback {
	final HotspotDetailQueryCallback owner;

	HotspotDetailImageCallback(HotspotDetailQueryCallback owner) {
		this.owner = owner;
	}

	@Override
	public void done(byte[] data, AVException e) {
		if (e == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			Bitmap hotspotImage = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			this.owner.owner.headerImage.setImageBitmap(hotspotImage);
			this.owner.owner.image = hotspotImage;
		}
	}
}
