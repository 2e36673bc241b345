package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

/**
 * Appends one page of rows after those already in items. Message 1 follows success, and 2 follows
 * an error or an empty page.
 */
class PageLoadCallback extends FindCallback<AVObject> {
	final InformationFragment fragment;
	PageLoadCallback(InformationFragment v) {
		fragment = v;
	}
	@Override
	public void done(List<AVObject> pa0, AVException pa1) {
		if (pa1 == null) {
			if (pa0.size() > 0) {
				for (int i = 0; i < pa0.size(); i++) {
					ArticleDetail item = new ArticleDetail();
					item.setName(pa0.get(i).getObjectId());
					item.setTitle(pa0.get(i).getString("title"));
					item.setSource(pa0.get(i).getString("content"));
					// Summary takes "author" and author takes "from", matching how onItemClick
					// reads them.
					item.setSummary(pa0.get(i).getString("author"));
					item.setAuthor(pa0.get(i).getString("from"));
					item.setPublishDate(pa0.get(i).getDate("publishDate"));
					AVFile imageView = pa0
							.get(i).getAVFile("image");
					if (imageView != null) {
						// Images decode later. The row is added now, and the callbacks fill in the
						// cover and avatar.
						imageView.getDataInBackground(new PageImageCallback(
								this, item));
					}
					item.setTag(pa0.get(i).getString("summary"));
					item.setLink(pa0.get(i).getString("columnId"));
					AVFile titleView = pa0.get(i).getAVFile("titleImage");
					item.setPinned(pa0.get(i)
							.getBoolean("isPublished"));
					item.setArchived(pa0.get(i)
							.getBoolean("isHotspot"));
					if (titleView != null) {
						titleView
								.getDataInBackground(new PageTitleImageCallback(
										this, item));
					}
					fragment.items.add(item);
				}
				// skip grows by the number of rows received. A full page of 5 adds 5, and 3 rows
				// take skip from 10 to 13.
				if (pa0.size() == 5) {
					fragment.skip = fragment.skip + 5;
				} else if (pa0.size() >= 5 && pa0.size() <= 0) {
					if (pa0.size() == 0) {
						fragment.skip = fragment.skip + 0;
					}
				} else {
					fragment.skip = fragment.skip + pa0.size();
				}
				fragment.updateHandler.sendEmptyMessage(1);
				// the load is over: close its loading dialog
				fragment.updateHandler.sendEmptyMessage(2);
			} else {
				// An empty page leaves skip unchanged, so the next load-more asks for the same
				// offset.
				fragment.updateHandler.sendEmptyMessage(2);
			}
		} else {
			fragment.updateHandler.sendEmptyMessage(2);
		}
	}
}
