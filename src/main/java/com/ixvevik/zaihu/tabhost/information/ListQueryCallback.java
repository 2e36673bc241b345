/*
 * Turns a query result into ArticleDetail items appended to the header's articles list, and starts
 * background downloads of each object's cover and title image, which fill the same item later.
 * After the loop it sends messages 1 and 2 on the header's messageHandler; an error or an empty
 * result sends only 2.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

class ListQueryCallback extends FindCallback<AVObject> {
	final InformationFragment2 header;
	ListQueryCallback(InformationFragment2 header) {
		this.header = header;
	}
	@Override
	public void done(List<AVObject> articles, AVException e) {
		// The error is tested first, so articles is read only when the query succeeded.
		if (e == null && articles.size() > 0) {
			for (int i = 0; i < articles.size(); i++) {
				ArticleDetail item = new ArticleDetail();
				// Server fields land under other setter names, e.g. author goes to summary and
				// from goes to author; anything reading these items must use the same pairing.
				item.setName(articles.get(i).getObjectId());
				item.setTitle(articles.get(i).getString("title"));
				item.setSource(articles.get(i).getString("content"));
				item.setSummary(articles.get(i).getString("author"));
				item.setAuthor(articles.get(i).getString("from"));
				item.setPublishDate(articles.get(i).getDate("publishDate"));
				AVFile coverImage = articles
						.get(i).getAVFile("image");
				if (coverImage != null) {
					coverImage.getDataInBackground(new ListImageCallback(this,
							item));
				}
				item.setTag(articles.get(i).getString("summary"));
				item.setLink(articles.get(i).getString("columnId"));
				AVFile avatarImage = articles.get(i).getAVFile("titleImage");
				item.setPinned(articles.get(i).getBoolean("isPublished"));
				item.setArchived(articles.get(i).getBoolean("isHotspot"));
				if (avatarImage != null) {
					avatarImage
							.getDataInBackground(new ListTitleImageCallback(
									this, item));
				}
				// No paging offset is updated here, unlike in the fragment's load callbacks.
				header.articles.add(item);
			}
			header.messageHandler.sendEmptyMessage(1);
			// the load is over: close its loading dialog
			header.messageHandler.sendEmptyMessage(2);
		} else {
			header.messageHandler.sendEmptyMessage(2);
		}
	}
}
