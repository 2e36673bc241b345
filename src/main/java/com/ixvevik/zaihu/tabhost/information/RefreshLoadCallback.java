/*
 * Rebuilds the list after a pull-down. RefreshTask has already cleared items, so each returned
 * object is appended as a fresh ArticleDetail with the same field mapping as the other loads.
 * Cover bytes go to RefreshImageCallback and title-image bytes go to CoverImageCallback. Message 1
 * redraws the list and message 2 closes the loading dialog; an empty result or an error leaves the
 * list empty and sends only 2.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

class RefreshLoadCallback extends FindCallback<AVObject> {
	final InformationFragment fragment;
	RefreshLoadCallback(InformationFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void done(List<AVObject> articles, AVException e) {
		if (e == null) {
			if (articles.size() > 0) {
				for (int i = 0; i < articles.size(); i++) {
					ArticleDetail item = new ArticleDetail();
					item.setName(articles.get(i).getObjectId());
					item.setTitle(articles.get(i).getString("title"));
					item.setSource(articles.get(i).getString("content"));
					item.setSummary(articles.get(i).getString("author"));
					item.setPublishDate(articles.get(i).getDate("publishDate"));
					item.setAuthor(articles.get(i).getString("from"));
					AVFile coverImage = articles
							.get(i).getAVFile("image");
					if (coverImage != null) {
						coverImage.getDataInBackground(new RefreshImageCallback(
								this, item));
					}
					item.setTag(articles.get(i).getString("summary"));
					item.setLink(articles.get(i).getString("columnId"));
					AVFile avatarImage = articles.get(i).getAVFile("titleImage");
					item.setPinned(articles.get(i)
							.getBoolean("isPublished"));
					item.setArchived(articles.get(i)
							.getBoolean("isHotspot"));

					if (avatarImage != null) {
						avatarImage
								.getDataInBackground(new CoverImageCallback(
										this, item));
					}
					fragment.items.add(item);
				}
				// skip is left as is, since this reload asked for the first skip rows.
				fragment.updateHandler.sendEmptyMessage(1);
				// the load is over: close its loading dialog
				fragment.updateHandler.sendEmptyMessage(2);
			} else {
				fragment.updateHandler.sendEmptyMessage(2);
			}
		} else {
			fragment.updateHandler.sendEmptyMessage(2);
		}
	}
}
