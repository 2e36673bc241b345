package com.ixvevik.zaihu.tabhost.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;

/**
 * Shows the decoded hotspot image and keeps it in header.image. A failed download leaves both
 * unchanged.
 */
class HotspotImageCallback extends GetDataCallback {
	final HotspotQueryCallback parent;
	HotspotImageCallback(HotspotQueryCallback v) {
		parent = v;
	}
	@Override
	public void done(byte[] pa0, AVException pa1) {
		if (pa1 == null) {
			Options options = new Options();
			Bitmap imageBitmap = BitmapFactory.decodeByteArray(pa0, 0, pa0.length,
					options);
			parent.header.imageView.setImageBitmap(imageBitmap);
			parent.header.image = imageBitmap;
		}
	}
}
