/*
 * Click listener that only calls refreshFirstPanelIcons, which keeps the icon logic inside
 * AddDrugNotifyActivity.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class FirstIconClickListener implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	FirstIconClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshFirstPanelIcons();
	}
}
