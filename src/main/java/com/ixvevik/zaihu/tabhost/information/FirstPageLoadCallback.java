/*
 * Turns the rows of the first list query into ArticleDetail items and appends them to the
 * fragment's items, then moves the paging offset on and tells the handler to redraw the list and
 * close the loading dialog. For each row it starts background downloads of the "image" and
 * "titleImage" files. Their callbacks fill in the same item objects later, after those items are
 * already in the list.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

class FirstPageLoadCallback extends FindCallback<AVObject> {
	final InformationListFragment2 owner;

	FirstPageLoadCallback(InformationListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void done(List<AVObject> avObjectList, AVException e) {
		// The size is read only when e is null, so an error never touches the list; an error or an
		// empty result just closes the dialog and leaves offset unchanged.
		if (e == null && avObjectList.size() > 0) {
			for (int i = 0; i < avObjectList.size(); i++) {
				ArticleDetail item = new ArticleDetail();
				item.setName(avObjectList.get(i).getObjectId());
				item.setTitle(avObjectList.get(i).getString("title"));
				item.setSource(avObjectList.get(i).getString("content"));
				item.setSummary(avObjectList.get(i).getString("author"));
				item.setAuthor(avObjectList.get(i).getString("from"));
				item.setPublishDate(avObjectList.get(i).getDate("publishDate"));

				AVFile coverImage = avObjectList.get(i).getAVFile("image");
				if (coverImage != null) {
					coverImage.getDataInBackground(new PageItemImageCallback(this, item));
				}
				item.setTag(avObjectList.get(i).getString("summary"));
				item.setLink(avObjectList.get(i).getString("columnId"));
				AVFile avatarImage = avObjectList.get(i).getAVFile("titleImage");
				item.setPinned(avObjectList.get(i).getBoolean("isPublished"));
				item.setArchived(avObjectList.get(i).getBoolean("isHotspot"));
				if (avatarImage != null) {
					avatarImage.getDataInBackground(new PageItemTitleImageCallback(this, item));
				}
				this.owner.items.add(item);

			}
			// With pageSize 5, offset goes from 0 to 5, so the next loadNextPage skips these rows.
			owner.offset += owner.pageSize;
			owner.updateHandler.sendEmptyMessage(1);
			// the load is over: close its loading dialog
			owner.updateHandler.sendEmptyMessage(2);
		} else {
			owner.updateHandler.sendEmptyMessage(2);
		}

	}
}
