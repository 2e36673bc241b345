/*
 * Copies the first row of a hotspot query into InformationFragment's fields (id, title, author,
 * source, content and formatted date) and shows the title at once. It also starts a download of
 * the "hotspotImage" file, which HotspotDetailImageCallback later places in the header. A null or
 * empty result changes nothing, and the AVException is never read.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class HotspotDetailQueryCallback extends FindCallback<AVObject> {
	final InformationFragment owner;

	HotspotDetailQueryCallback(InformationFragment owner) {
		this.owner = owner;
	}

	@Override
	public void done(List<AVObject> avObjects, AVException e) {
		if (avObjects != null && !avObjects.isEmpty()) {
			owner.objectId = avObjects.get(0).getObjectId();
			owner.title = avObjects.get(0).getString("title");
			owner.headerTitle.setText(owner.title);
			owner.author = avObjects.get(0).getString("author");
			owner.from = avObjects.get(0).getString("from");
			AVFile hotspotImage = avObjects.get(0).getAVFile("hotspotImage");
			if (hotspotImage != null) {
				hotspotImage.getDataInBackground(new HotspotDetailImageCallback(this));
			}
			owner.content = avObjects.get(0).getString("content");
			owner.date = InformationFragment.formatDate(avObjects.get(0).getDate("publishDate"));
		}
	}
}
