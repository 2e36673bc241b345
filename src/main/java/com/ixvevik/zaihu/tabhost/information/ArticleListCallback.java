/*
 * Turns one page of Information rows into ArticleDetail entries and appends them to the fragment's
 * articles list. For each row whose cover or title image file exists, it starts a background
 * download through ArticleImageCallback or ArticleTitleImageCallback, and these later fill the
 * same entries already in the list. After the loop it advances loadedCount, then sends message 1
 * followed by message 2. A failed or empty query sends only message 2.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

//数据查询之后再加载图片
class ArticleListCallback extends FindCallback<AVObject> {

	final InformationListFragment activity;

	ArticleListCallback(InformationListFragment activity) {
		this.activity = activity;
	}

	@Override
	public void done(List<AVObject> articles, AVException e) {
		// e is tested first, so a failed query never reaches articles.size().
		if (e == null && articles.size() > 0) {
			for (int i = 0; i < articles.size(); i++) {
				ArticleDetail article = new ArticleDetail();

				article.setName(articles.get(i).getObjectId());
				article.setTitle(articles.get(i).getString("title"));
				article.setSource(articles.get(i).getString("content"));
				article.setSummary(articles.get(i).getString("author"));
				article.setAuthor(articles.get(i).getString("from"));
				article.setPublishDate(articles.get(i).getDate("publishDate"));
				AVFile coverImg = articles.get(i).getAVFile("image");
				if (coverImg != null) {
					coverImg.getDataInBackground(new ArticleImageCallback(this, article));
				}
				article.setTag(articles.get(i).getString("summary"));
				article.setLink(articles.get(i).getString("columnId"));
				AVFile avatar = articles.get(i).getAVFile("titleImage");
				article.setPinned(articles.get(i).getBoolean("isPublished"));
				article.setArchived(articles.get(i).getBoolean("isHotspot"));
				if (avatar != null) {
					avatar.getDataInBackground(new ArticleTitleImageCallback(this, article));
				}
				activity.articles.add(article);
	
			}
			// This advances by pageSize, not by the number of rows returned. A 3-row page still
			// adds 5.
			activity.loadedCount += activity.pageSize;

			activity.messageHandler.sendEmptyMessage(1);
			// the load is over: close its loading dialog
			activity.messageHandler.sendEmptyMessage(2);
		} else {
			activity.messageHandler.sendEmptyMessage(2);

		}
	}
}
