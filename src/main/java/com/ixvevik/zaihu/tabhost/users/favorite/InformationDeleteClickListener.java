/*
 * Delete button of the information favorite options dialog: it passes the Information objectId of
 * the row chosen at long-press time to deleteFavorite.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.view.View;

class InformationDeleteClickListener implements View.OnClickListener {
	final InformationFavoriteFragment fragment;
	/**
	 * Index into fragment.informations, taken from the long-pressed row when the dialog was built.
	 */
	private final int position;

	InformationDeleteClickListener(InformationFavoriteFragment informationFavoriteFragment,
			int position) {
		fragment = informationFavoriteFragment;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		fragment.deleteFavorite(fragment.informations.get(position).getName());
	}
}
