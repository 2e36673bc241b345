/*
 * Click listener whose only action is to ask AddDrugNotifyActivity to show its loading dialog.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class NotifyActionClickListener implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	NotifyActionClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoadingDialog();
	}
}
