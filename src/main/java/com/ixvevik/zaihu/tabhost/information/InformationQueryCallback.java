/*
 * Turns one page of Information query results into ArticleDetail objects for InformationFragment2.
 * Each article is added to the fragment's articles list at once, while its thumbnail and title
 * images download in the background and ThumbImageCallback and TitleImageCallback attach them
 * later. The fragment's offset advances by the page size, and then its handler gets message 1 and
 * message 2; an error or an empty page sends only message 2.
 */
package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

class InformationQueryCallback extends FindCallback<AVObject> {
	final InformationFragment2 fragment;
	
	InformationQueryCallback(InformationFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void done(List<AVObject> articleList, AVException e) {
		// 如果这次查到了数据，那么就将它放到Handler中去处理
		if (e == null && articleList.size() > 0) {
			for (int i = 0; i < articleList.size(); i++) {
				ArticleDetail action = new ArticleDetail();
				// Name holds the object id. Several setters hold other fields than their names
				// say: source gets the content, author gets "from", summary gets the author, tag
				// gets the summary, link gets columnId, pinned gets isPublished and archived gets
				// isHotspot.
				action.setName(articleList.get(i).getObjectId());
				// 文章标题
				action.setTitle(articleList.get(i).getString("title"));
				// 文章内容
				action.setSource(articleList.get(i).getString("content"));
				// 文章来源
				action.setAuthor(articleList.get(i).getString("from"));
				// 文章作者
				action.setSummary(articleList.get(i).getString("author"));
				// 发布时间
				action.setPublishDate(articleList.get(i).getDate("publishDate"));
				// 小图片
				AVFile file = articleList.get(i).getAVFile("image");
				if (file != null) {
					file.getDataInBackground(new ThumbImageCallback(this,action));
				}
				action.setTag(articleList.get(i).getString("summary"));
				action.setLink(articleList.get(i).getString("columnId"));

				AVFile titleFile = articleList.get(i).getAVFile("titleImage");
				/* 添加几个新的标志 */
				action.setPinned(articleList.get(i).getBoolean("isPublished"));
				action.setArchived(articleList.get(i).getBoolean("isHotspot"));
				if (titleFile != null) {
					titleFile.getDataInBackground(new TitleImageCallback(this,action));
				}
				fragment.articles.add(action);
			}
			// For any non-empty page the offset grows by the number of rows: 5 for a full page, 3
			// for a page of three.
			if (articleList.size() == 5) {
				fragment.offset = fragment.offset + 5;
			} else if (articleList.size() >= 5 && articleList.size() <= 0) {
				if (articleList.size() == 0) {
					fragment.offset = fragment.offset + 0;
				}
			} else {
				fragment.offset = fragment.offset + articleList.size();
			}
			fragment.messageHandler.sendEmptyMessage(1);
			// the load is over: close its loading dialog
			fragment.messageHandler.sendEmptyMessage(2);
		}else{
			fragment.messageHandler.sendEmptyMessage(2);
		}
	}

}
