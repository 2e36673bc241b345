package com.ixvevik.zaihu.tabhost.information;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

/**
 * Turns a list query result into ArticleDetail rows on the header's articles list. The header's
 * handler gets 1 once every row is added, and 2 when the query failed or returned nothing.
 */
class ListQueryCallback extends FindCallback<AVObject> {
	final InformationFragment2 header;
	ListQueryCallback(InformationFragment2 v) {
		header = v;
	}
	@Override
	public void done(List<AVObject> pa0, AVException pa1) {
		if (pa1 == null && pa0.size() > 0) {
			for (int i = 0; i < pa0.size(); i++) {
				ArticleDetail item = new ArticleDetail();
				item.setName(pa0.get(i).getObjectId());
				// The item's summary holds "author" and its author holds "from".
				// InformationFragment.onItemClick reads them back in the same pairing.
				item.setTitle(pa0.get(i).getString("title"));
				item.setSource(pa0.get(i).getString("content"));
				item.setSummary(pa0.get(i).getString("author"));
				item.setAuthor(pa0.get(i).getString("from"));
				item.setPublishDate(pa0.get(i).getDate("publishDate"));
				AVFile imageView = pa0
						.get(i).getAVFile("image");
				if (imageView != null) {
					// The download finishes later, so the row is added without a cover and this
					// callback fills it in.
					imageView.getDataInBackground(new ListImageCallback(this,
							item));
				}
				item.setTag(pa0.get(i).getString("summary"));
				item.setLink(pa0.get(i).getString("columnId"));
				AVFile titleView = pa0.get(i).getAVFile("titleImage");
				item.setPinned(pa0.get(i).getBoolean("isPublished"));
				item.setArchived(pa0.get(i).getBoolean("isHotspot"));
				if (titleView != null) {
					titleView
							.getDataInBackground(new ListTitleImageCallback(
									this, item));
				}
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
