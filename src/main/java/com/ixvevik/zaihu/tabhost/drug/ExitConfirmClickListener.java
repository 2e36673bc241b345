/*
 * Click listener that only calls showExitConfirmDialog, leaving that dialog's content and actions
 * to AddDrugNotifyActivity.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class ExitConfirmClickListener implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	ExitConfirmClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showExitConfirmDialog();
	}
}
