/*
 * Cancel button of the information favorite options dialog: it closes the dialog and changes
 * nothing else.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.view.View;

class InformationCancelClickListener implements View.OnClickListener {
	final InformationFavoriteFragment fragment;

	InformationCancelClickListener(InformationFavoriteFragment informationFavoriteFragment) {
		fragment = informationFavoriteFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.optionsDialog.cancel();
	}
}
