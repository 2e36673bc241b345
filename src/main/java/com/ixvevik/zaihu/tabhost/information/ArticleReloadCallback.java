/*
 * Rebuilds ArticleDetail entries from a reload query into the fragment's articles list, mapping
 * columns the same way the page callbacks do. It starts cover and title image downloads through
 * ReloadImageCallback and ReloadTitleImageCallback. Unlike ArticleListCallback and
 * ArticlePageCallback, it leaves loadedCount unchanged, so the recorded count stays what it was
 * before the reload. A non-empty result sends message 1 then message 2, and anything else sends
 * only message 2.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

class ArticleReloadCallback extends FindCallback<AVObject> {

	final InformationListFragment activity;

	ArticleReloadCallback(InformationListFragment activity) {
		this.activity = activity;
	}

	@Override
	public void done(List<AVObject> articles, AVException e) {
		// e is checked first, so a failed query never calls articles.size().
		if (e == null && articles.size() > 0) {
			for (int i = 0; i < articles.size(); i++) {
				ArticleDetail article = new ArticleDetail();

				article.setName(articles.get(i).getObjectId());
				article.setTitle(articles.get(i).getString("title"));
				article.setSource(articles.get(i).getString("content"));
				// setAuthor and setSummary are called in the reverse order here, but each still
				// receives the same column as in the page callbacks.
				article.setAuthor(articles.get(i).getString("from"));
				article.setSummary(articles.get(i).getString("author"));
				article.setPublishDate(articles.get(i).getDate("publishDate"));
				AVFile coverImg = articles.get(i).getAVFile("image");
				if (coverImg != null) {
					coverImg.getDataInBackground(new ReloadImageCallback(this, article));
				}
				article.setTag(articles.get(i).getString("summary"));
				article.setLink(articles.get(i).getString("columnId"));
				AVFile avatar = articles.get(i).getAVFile("titleImage");
				article.setPinned(articles.get(i).getBoolean("isPublished"));
				article.setArchived(articles.get(i).getBoolean("isHotspot"));
				if (avatar != null) {
					avatar.getDataInBackground(new ReloadTitleImageCallback(this, article));
				}
				activity.articles.add(article);

			}
			activity.messageHandler.sendEmptyMessage(1);
			// the load is over: close its loading dialog
			activity.messageHandler.sendEmptyMessage(2);
		} else {
			activity.messageHandler.sendEmptyMessage(2);

		}
	}
}
