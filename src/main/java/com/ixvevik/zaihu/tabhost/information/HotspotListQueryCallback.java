/*
 * Copies the first row of the hotspot query into InformationListFragment2's hotspot fields, shows
 * its title in titleView at once and starts a background download of its "hotspotImage" file,
 * handled by HotspotListImageCallback. A null or empty result leaves the fields null, and the
 * AVException is not read.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class HotspotListQueryCallback extends FindCallback<AVObject> {
	final InformationListFragment2 owner;

	HotspotListQueryCallback(InformationListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void done(List<AVObject> avObjects, AVException e) {
		if (avObjects != null && !avObjects.isEmpty()) {
			owner.hotspotId = avObjects.get(0).getObjectId();
			owner.hotspotTitle = avObjects.get(0).getString("title");
			owner.titleView.setText(owner.hotspotTitle);
			owner.hotspotAuthor = avObjects.get(0).getString("author");
			owner.hotspotFrom = avObjects.get(0).getString("from");
			AVFile hotspotImage = avObjects.get(0).getAVFile("hotspotImage");
			if (hotspotImage != null) {
				hotspotImage.getDataInBackground(new HotspotListImageCallback(this));
			}
			owner.hotspotContent = avObjects.get(0).getString("content");
			// The date is kept as yyyy-MM-dd text, the form the header tap sends to the detail
			// screen.
			owner.hotspotDate = InformationListFragment2.formatDate(avObjects.get(0).getDate("publishDate"));
		}
	}
}
