/*
 * Thread that loads the current user's information favorites, newest first. For each Favorite of
 * type information, it fetches the linked Information record, copies its fields into an Article,
 * decodes the title image and the cover, and finally posts the whole list to the handler as
 * message 1. It uses the synchronous query and download calls. Each failure is caught, so one bad
 * record drops only that record.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.model.Article;

import java.util.ArrayList;
import java.util.List;

class InformationFavoriteLoader extends Thread {
	final InformationFavoriteFragment fragment;

	InformationFavoriteLoader(InformationFavoriteFragment informationFavoriteFragment) {
		fragment = informationFavoriteFragment;
	}

	public void run() {
		// Filled here and handed to the UI thread, which swaps it into the adapter's list.
		List<Article> loaded = new ArrayList<Article>();
		AVQuery<AVObject> query = new AVQuery<AVObject>("Favorite");
		query.whereEqualTo("user", fragment.currentUser);
		query.whereEqualTo("type", "information");
		query.orderByDescending("createdAt");
		List<AVObject> list = null;
		try {
			// If the query fails, list stays null, and the empty list is still posted, so the
			// handler clears the rows and dismisses the loading dialog.
			list = query.find();
		} catch (AVException e) {
		}
		if (list != null)
			for (int i = 0; i < list.size(); i++) {
				// The Favorite stores the Information id in its information field; the id goes
				// through the fragment's informationId field rather than a local.
				fragment.informationId = (String) list.get(i).get("information");
				String date = InformationFavoriteFragment.formatDate(list.get(i).getCreatedAt());
				AVQuery<AVObject> informationQuery = new AVQuery<AVObject>("Information");
				AVObject oneItem = null;
				try {
					oneItem = informationQuery.get(fragment.informationId);
				} catch (AVException e) {
				}
				// A Favorite whose Information record could not be fetched is skipped, so the
				// posted list can be shorter than the query result.
				if (oneItem != null) {
					Article information = new Article();
					// Fields are not copied name for name: summary holds the record's author,
					// author holds its content, and source holds its summary. onItemClick reads
					// them back under the record's names.
					information.setTitle(oneItem.getString("title"));
					information.setSummary(oneItem.getString("author"));
					information.setAuthor(oneItem.getString("content"));
					information.setSource(oneItem.getString("summary"));
					information.setPublishDate(oneItem.getDate("publishDate"));
					information.setName(oneItem.getObjectId());
					// The tag holds the Favorite's creation date, which the adapter shows as the
					// row date.
					information.setTag(date);
					information.setLink(oneItem.getString("from"));
					// titleImage becomes the row avatar, decoded at full size; the image field
					// below becomes the cover that is handed to the detail screen.
					AVFile avTitle = oneItem.getAVFile("titleImage");
					if (avTitle != null) {
						byte[] b = null;
						try {
							b = avTitle.getData();
						} catch (AVException e) {
						}
						if (b != null) {
							BitmapFactory.Options opt = new BitmapFactory.Options();
							Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0,
									b.length, opt);
							information.setAvatar(bitmap);
						}
					}
					AVFile avImage = oneItem.getAVFile("image");
					byte[] b = null;
					try {
						if (avImage != null) {
							b = avImage.getData();
						}
					} catch (AVException e) {
					}
					if (b != null) {
						BitmapFactory.Options opt = new BitmapFactory.Options();
						Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0,
								b.length, opt);
						information.setCover(bitmap);
					}
					loaded.add(information);
				}
			}
		// The list travels as obj, and sendToTarget delivers it to the handler's thread.
		fragment.handler.obtainMessage(1, loaded).sendToTarget();

	}
}
