/*
 * Decodes the downloaded hotspot image bytes and shows the bitmap in the fragment's bannerImage.
 * It also keeps the bitmap in hotImage, reached through the HotspotLoadCallback that started the
 * download. A failed download touches neither.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;

class HotspotLoadImageCallback extends GetDataCallback {
	final HotspotLoadCallback hotspotCallback;

	HotspotLoadImageCallback(HotspotLoadCallback hotspotLoadCallback) {
		hotspotCallback = hotspotLoadCallback;
	}

	@Override
	public void done(byte[] data, AVException e) {
		if (e == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			Bitmap img = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			hotspotCallback.activity.bannerImage.setImageBitmap(img);
			hotspotCallback.activity.hotImage = img;
		}

	}
}
