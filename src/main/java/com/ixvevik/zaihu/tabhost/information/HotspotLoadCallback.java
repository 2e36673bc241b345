/*
 * Fills the fragment's banner fields from the first returned hotspot row. The title is shown at
 * once, while author, content, source and the formatted publish date are only stored. The banner
 * image is downloaded in the background through HotspotLoadImageCallback.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class HotspotLoadCallback extends FindCallback<AVObject> {
	final InformationListFragment activity;

	HotspotLoadCallback(InformationListFragment fragment) {
		activity = fragment;
	}

	@Override
	public void done(List<AVObject> hotspots, AVException e) {
		// This checks the list rather than e, so a failed query or an empty result leaves every
		// banner field untouched.
		if (hotspots != null && hotspots.size() > 0) {
			activity.hotObjectId = hotspots.get(0).getObjectId();
			activity.hotTitle = hotspots.get(0).getString("title");
			activity.bannerTitle.setText(activity.hotTitle);
			activity.hotAuthor = hotspots.get(0).getString("author");
			AVFile hotImage = hotspots.get(0).getAVFile("hotspotImage");
			if (hotImage != null) {
				hotImage.getDataInBackground(new HotspotLoadImageCallback(this));
			}
			activity.hotContent = hotspots.get(0).getString("content");
			activity.hotSource = hotspots.get(0).getString("from");
			activity.hotDate = InformationListFragment.formatDate(hotspots.get(0).getDate("publishDate"));
		}
	}
}
