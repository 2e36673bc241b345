package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * Only the first result is read and any others are ignored. An empty or null result leaves every
 * hotspot field unchanged.
 */
class HotspotQueryCallback extends FindCallback<AVObject> {
	final InformationFragment2 header;
	HotspotQueryCallback(InformationFragment2 v) {
		header = v;
	}
	@Override
	public void done(List<AVObject> pa0, AVException pa1) {
		if (pa0 != null && !pa0.isEmpty()) {
			header.objectId = pa0.get(0).getObjectId();
			header.title = pa0.get(0).getString("title");
			// The title shows at once. The image arrives later through HotspotImageCallback.
			header.titleView.setText(header.title);
			header.author = pa0.get(0).getString("author");
			header.from = pa0.get(0).getString("from");
			AVFile hotspotImage = pa0
					.get(0).getAVFile("hotspotImage");
			if (hotspotImage != null) {
				hotspotImage.getDataInBackground(new HotspotImageCallback(this));
			}
			header.content = pa0.get(0).getString("content");
			header.date = InformationFragment2.formatDate(pa0.get(0)
					.getDate("publishDate"));
		}
	}
}
