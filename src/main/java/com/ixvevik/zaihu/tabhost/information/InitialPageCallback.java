/*
 * Builds ArticleDetail entries from the first page of Information rows and appends them to the
 * fragment's articles list. It starts background downloads of each row's "image" and "titleImage"
 * files through FamilyHistoryHandler and FamilyHistoryCallback, so images may land after this
 * method has returned. It then advances offset and sends message 1 to redraw, then message 2 to
 * close the loading dialog. A failed or empty query sends only message 2.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

class InitialPageCallback extends FindCallback<AVObject> {
	final InformationFragment2 fragment;

	InitialPageCallback(InformationFragment2 host) {
		fragment = host;
	}

	@Override
	public void done(List<AVObject> articles, AVException e) {
		// e is tested first, so articles.size() is never called after a failed query.
		if (e == null && articles.size() > 0) {
			for (int i = 0; i < articles.size(); i++) {
				ArticleDetail article = new ArticleDetail();

				article.setName(articles.get(i).getObjectId());
				article.setTitle(articles.get(i).getString("title"));
				article.setSource(articles.get(i).getString("content"));
				// The "author" column goes into summary and "from" into author. onItemClick reads
				// them back with the same pairing.
				article.setSummary(articles.get(i).getString("author"));
				article.setAuthor(articles.get(i).getString("from"));
				article.setPublishDate(articles.get(i).getDate("publishDate"));
				AVFile coverImg = articles.get(i).getAVFile("image");
				if (coverImg != null) {
					coverImg.getDataInBackground(new FamilyHistoryHandler(this, article));
				}
				article.setTag(articles.get(i).getString("summary"));
				article.setLink(articles.get(i).getString("columnId"));
				AVFile avatar = articles.get(i).getAVFile("titleImage");
				article.setPinned(articles.get(i).getBoolean("isPublished"));
				article.setArchived(articles.get(i).getBoolean("isHotspot"));
				if (avatar != null) {
					avatar.getDataInBackground(new FamilyHistoryCallback(this, article));
				}
				fragment.articles.add(article);

			}
			// Adds pageSize rather than the row count, so after a full first page of 5,
			// loadNextPage skips exactly those 5.
			fragment.offset += fragment.pageSize;
			// Message 1 only redraws the list; message 2 closes the loading dialog.
			fragment.messageHandler.sendEmptyMessage(1);
			fragment.messageHandler.sendEmptyMessage(2);
		} else {
			fragment.messageHandler.sendEmptyMessage(2);

		}

	}
}
