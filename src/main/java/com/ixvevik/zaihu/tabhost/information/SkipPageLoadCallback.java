/*
 * Appends the next page of query rows to the fragment's items, with the same field mapping and
 * background image downloads as the first page. It then advances offset by the number of rows
 * received and posts messages 1 and 2. An error or an empty result only closes the dialog, so
 * offset stays put and the next load-more asks for the same rows.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

class SkipPageLoadCallback extends FindCallback<AVObject> {
	final InformationListFragment2 owner;

	SkipPageLoadCallback(InformationListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void done(List<AVObject> avObjectList, AVException e) {
		if (e == null && avObjectList.size() > 0) {
			for (int i = 0; i < avObjectList.size(); i++) {
				ArticleDetail item = new ArticleDetail();
				item.setName(avObjectList.get(i).getObjectId());
				item.setTitle(avObjectList.get(i).getString("title"));
				item.setSource(avObjectList.get(i).getString("content"));
				// As on the first page, author takes the row's "from" and summary takes its
				// "author".
				item.setAuthor(avObjectList.get(i).getString("from"));
				item.setSummary(avObjectList.get(i).getString("author"));

				item.setPublishDate(avObjectList.get(i).getDate("publishDate"));
				AVFile coverImage = avObjectList.get(i).getAVFile("image");
				if (coverImage != null) {
					coverImage.getDataInBackground(new SkipItemImageCallback(this, item));
				}

				item.setTag(avObjectList.get(i).getString("summary"));
				item.setLink(avObjectList.get(i).getString("columnId"));
				AVFile avatarImage = avObjectList.get(i).getAVFile("titleImage");
				item.setPinned(avObjectList.get(i).getBoolean("isPublished"));
				item.setArchived(avObjectList.get(i).getBoolean("isHotspot"));
				if (avatarImage != null) {
					avatarImage.getDataInBackground(new SkipItemTitleImageCallback(this, item));
				}
				this.owner.items.add(item);
			}
			// A full page of 5 adds 5; a shorter page reaches the last branch. Example: 3 rows
			// move offset from 10 to 13.
			if (avObjectList.size() == 5) {
				owner.offset += 5;
			} else if (avObjectList.size() >= 5 && avObjectList.size() <= 0) {
				if (avObjectList.size() == 0) {
					owner.offset += 0;
				}
			} else {
				owner.offset += avObjectList.size();
			}
			owner.updateHandler.sendEmptyMessage(1);
			// the load is over: close its loading dialog
			owner.updateHandler.sendEmptyMessage(2);
		} else {
			owner.updateHandler.sendEmptyMessage(2);
		}

	}
}
