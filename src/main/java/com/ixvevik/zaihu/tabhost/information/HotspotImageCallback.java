/*
 * Decodes the downloaded hotspot image bytes into a bitmap, shows it in the header's image view
 * and keeps it in the header's image field.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;

class HotspotImageCallback extends GetDataCallback {
	final HotspotQueryCallback parent;
	HotspotImageCallback(HotspotQueryCallback parent) {
		this.parent = parent;
	}
	@Override
	public void done(byte[] data, AVException e) {
		// If the download fails, nothing changes, so the header keeps whatever image it had
		// before.
		if (e == null) {
			Options options = new Options();
			Bitmap imageBitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);
			parent.header.imageView.setImageBitmap(imageBitmap);
			parent.header.image = imageBitmap;
		}
	}
}
