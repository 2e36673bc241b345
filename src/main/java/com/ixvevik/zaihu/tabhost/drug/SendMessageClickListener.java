/*
 * Shows the activity's progress dialog, then posts a what=1 message through its messageHandler.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class SendMessageClickListener implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	SendMessageClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProgressDialog();
		activity.pendingMessage.what = 1;
		activity.messageHandler.sendMessage(activity.pendingMessage);
		// A Message that has been sent cannot be enqueued again, so a fresh one replaces it for
		// the next click.
		activity.pendingMessage = activity.messageHandler.obtainMessage();
	}
}
