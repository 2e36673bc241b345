/*
 * Fills the header's hotspot fields from the first object of a query result: id, title, author,
 * source, content and a formatted publish date. The title is shown at once. When the object has a
 * hotspot image, it is fetched in the background, and HotspotImageCallback sets the bitmap later.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class HotspotQueryCallback extends FindCallback<AVObject> {
	final InformationFragment2 header;
	HotspotQueryCallback(InformationFragment2 header) {
		this.header = header;
	}
	@Override
	public void done(List<AVObject> hotspots, AVException e) {
		// Only the first result is used; a null or empty list leaves the header unchanged,
		// whatever the error argument holds.
		if (hotspots != null && !hotspots.isEmpty()) {
			header.objectId = hotspots.get(0).getObjectId();
			header.title = hotspots.get(0).getString("title");
			header.titleView.setText(header.title);
			header.author = hotspots.get(0).getString("author");
			header.from = hotspots.get(0).getString("from");
			AVFile hotspotImage = hotspots
					.get(0).getAVFile("hotspotImage");
			if (hotspotImage != null) {
				hotspotImage.getDataInBackground(new HotspotImageCallback(this));
			}
			header.content = hotspots.get(0).getString("content");
			header.date = InformationFragment2.formatDate(hotspots.get(0)
					.getDate("publishDate"));
		}
	}
}
