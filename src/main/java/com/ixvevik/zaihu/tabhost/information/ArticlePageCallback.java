/*
 * Appends one further page of Information rows to the fragment's articles list as ArticleDetail
 * entries. It starts cover and title image downloads through ArticlePageImageCallback and
 * ArticlePageTitleImageCallback, which later fill those same entries. Unlike ArticleListCallback,
 * it advances loadedCount by the rows actually returned. It then sends message 1 followed by
 * message 2, and a failed or empty query sends only message 2.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

class ArticlePageCallback extends FindCallback<AVObject> {
	final InformationListFragment activity;

	ArticlePageCallback(InformationListFragment fragment) {
		activity = fragment;
	}

	@Override
	public void done(List<AVObject> articles, AVException e) {
		if (e == null && articles.size() > 0) {
			for (int i = 0; i < articles.size(); i++) {
				ArticleDetail article = new ArticleDetail();

				article.setName(articles.get(i).getObjectId());
				article.setTitle(articles.get(i).getString("title"));
				article.setSource(articles.get(i).getString("content"));
				// The "author" column is stored through setSummary and "from" through setAuthor,
				// the same pairing the other list callbacks use.
				article.setSummary(articles.get(i).getString("author"));
				article.setAuthor(articles.get(i).getString("from"));
				article.setPublishDate(articles.get(i).getDate("publishDate"));
				AVFile coverImg = articles.get(i).getAVFile("image");
				if (coverImg != null) {
					coverImg.getDataInBackground(new ArticlePageImageCallback(this, article));
				}
				article.setTag(articles.get(i).getString("summary"));
				article.setLink(articles.get(i).getString("columnId"));
				AVFile avatar = articles.get(i).getAVFile("titleImage");
				article.setPinned(articles.get(i).getBoolean("isPublished"));
				article.setArchived(articles.get(i).getBoolean("isHotspot"));
				if (avatar != null) {
					avatar.getDataInBackground(new ArticlePageTitleImageCallback(this, article));
				}
				activity.articles.add(article);
			}
			// 按本次返回的条数增加已加载数量
			if (articles.size() == 5) {
				activity.loadedCount += 5;
			} else if (articles.size() < 5 || articles.size() > 0) {
				activity.loadedCount += articles.size();
			} else if (articles.size() == 0) {
				activity.loadedCount += 0;
			}
			activity.messageHandler.sendEmptyMessage(1);
			// the load is over: close its loading dialog
			activity.messageHandler.sendEmptyMessage(2);
		} else {
			activity.messageHandler.sendEmptyMessage(2);

		}
	}
}
