/*
 * Finishes deleting an information favorite: it shows a short toast for success or failure, closes
 * the options dialog, and starts a new InformationFavoriteLoader so the list matches the server.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class InformationDeleteCallback extends DeleteCallback {
	final InformationFavoriteFragment fragment;

	InformationDeleteCallback(InformationFavoriteFragment informationFavoriteFragment) {
		fragment = informationFavoriteFragment;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
		}
		// This runs on both outcomes, so a failed delete still closes the dialog and reloads the
		// list.
		fragment.optionsDialog.cancel();
		Thread thread = new InformationFavoriteLoader(fragment);
		thread.start();
	}
}
