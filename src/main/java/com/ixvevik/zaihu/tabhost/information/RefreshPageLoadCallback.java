package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

/**
 * Handles a pull-to-refresh reload. It leaves offset unchanged because the reload fetched exactly
 * the offset rows already counted.
 */
class RefreshPageLoadCallback extends FindCallback<AVObject> {
	final InformationListFragment2 owner;

	RefreshPageLoadCallback(InformationListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void done(List<AVObject> avObjectList, AVException e) {
		// On an error or no rows, items stays the list the refresh task emptied, and message
		// 2 closes the dialog.
		if (e == null && avObjectList.size() > 0) {
			for (int i = 0; i < avObjectList.size(); i++) {
				ArticleDetail item = new ArticleDetail();
				item.setName(avObjectList.get(i).getObjectId());
				item.setTitle(avObjectList.get(i).getString("title"));
				item.setSource(avObjectList.get(i).getString("content"));
				item.setSummary(avObjectList.get(i).getString("author"));

				item.setPublishDate(avObjectList.get(i).getDate("publishDate"));
				item.setAuthor(avObjectList.get(i).getString("from"));
				AVFile coverImage = avObjectList.get(i).getAVFile("image");
				if (coverImage != null) {
					coverImage.getDataInBackground(new RefreshItemImageCallback(this, item));
				}

				item.setTag(avObjectList.get(i).getString("summary"));
				item.setLink(avObjectList.get(i).getString("columnId"));
				AVFile avatarImage = avObjectList.get(i).getAVFile("titleImage");
				item.setPinned(avObjectList.get(i).getBoolean("isPublished"));
				item.setArchived(avObjectList.get(i).getBoolean("isHotspot"));
				if (avatarImage != null) {
					avatarImage.getDataInBackground(new RefreshItemTitleImageCallback(this, item));
				}
				// This adds to the list that InformationRefreshTask emptied just before the query.
				this.owner.items.add(item);

			}
			owner.updateHandler.sendEmptyMessage(1);
			// the load is over: close its loading dialog
			owner.updateHandler.sendEmptyMessage(2);
		} else {
			owner.updateHandler.sendEmptyMessage(2);
		}

	}
}
