/*
 * Reports the outcome of deleting a drug favorite and queries the favorites again only on success.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

/**
 * After a drug favorite is deleted, reloads the list.
 */
class DrugFavoriteDeleteCallback extends DeleteCallback {
	final FavoriteDrugFragment fragment;

	DrugFavoriteDeleteCallback(FavoriteDrugFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
			// The list is not edited in place. The new query result replaces the names.
			fragment.loadDrugFavorites();
		} else {
			// On failure the shown list is left unchanged.
			Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
		}
	}
}
