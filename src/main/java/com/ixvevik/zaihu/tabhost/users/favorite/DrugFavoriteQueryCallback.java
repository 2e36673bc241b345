/*
 * Replaces the fragment's drug names with the query result and redraws the adapter bound to that
 * list.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * Refills the drug names of FavoriteDrugFragment, newest first.
 */
class DrugFavoriteQueryCallback extends FindCallback<AVObject> {
	final FavoriteDrugFragment fragment;

	DrugFavoriteQueryCallback(FavoriteDrugFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void done(List<AVObject> favorites, AVException e) {
		// Clearing happens before the error check, so a failed query leaves an empty list rather
		// than the old names.
		fragment.drugNames.clear();
		if (e == null) {
			for (AVObject favorite : favorites) {
				fragment.drugNames.add(favorite.getString("text"));
			}
		}
		// The adapter wraps drugNames itself, so changing that list and notifying is enough to
		// redraw.
		fragment.adapter.notifyDataSetChanged();
	}
}
