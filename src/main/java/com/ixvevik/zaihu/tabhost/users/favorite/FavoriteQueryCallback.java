/*
 * Turns query results into LabelSet rows on the fragment: keyword holds the object id, display the
 * "text" field and alias the formatted creation date. A null list, as on error, adds nothing.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.LabelSet;

import java.util.List;

class FavoriteQueryCallback extends FindCallback<AVObject> {
	final TextFavoriteFragment dialog;

	FavoriteQueryCallback(TextFavoriteFragment dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void done(List<AVObject> list, AVException e) {
		if (list != null) {

			for (int i = 0; i < list.size(); i++) {
				LabelSet labelSet = new LabelSet();
				labelSet.setKeyword(list.get(i).getObjectId());
				labelSet.setDisplay(list.get(i).getString("text"));
				labelSet.setAlias(TextFavoriteFragment.formatDate(list.get(i).getCreatedAt()));
				dialog.texts.add(labelSet);
				// Sends one what 0 message per row, e.g. three messages for three records. A fresh
				// message is obtained after each send because a Message already queued cannot be
				// sent again.
				dialog.message.what = 0;
				dialog.handler.sendMessage(dialog.message);
				dialog.message = dialog.handler.obtainMessage();
			}
		}
	}
}
