/*
 * Appends a further page of list articles to the fragment's items. Each ArticleDetail is built
 * with the same field mapping as the first page, and its cover and title image are downloaded in
 * the background. skip then advances by the number of rows returned, so the next pull continues
 * after them. Message 1 redraws the list and message 2 closes the loading dialog; an empty page or
 * an error sends only 2 and leaves skip unchanged.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

class NextPageLoadCallback extends FindCallback<AVObject> {
	final InformationFragment fragment;
	NextPageLoadCallback(InformationFragment fragment) {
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
					item.setAuthor(articles.get(i).getString("from"));
					item.setPublishDate(articles.get(i).getDate("publishDate"));
					AVFile coverImage = articles
							.get(i).getAVFile("image");
					if (coverImage != null) {
						coverImage.getDataInBackground(new NextPageImageCallback(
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
								.getDataInBackground(new NextPageTitleImageCallback(
										this, item));
					}
					fragment.items.add(item);
				}
				// A full page of 5 adds 5; a shorter page reaches the last branch and adds its
				// size, so 3 rows at skip 10 give 13.
				if (articles.size() == 5) {
					fragment.skip = fragment.skip + 5;
				} else if (articles.size() >= 5 && articles.size() <= 0) {
					if (articles.size() == 0) {
						fragment.skip = fragment.skip + 0;
					}
				} else {
					fragment.skip = fragment.skip + articles.size();
				}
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
