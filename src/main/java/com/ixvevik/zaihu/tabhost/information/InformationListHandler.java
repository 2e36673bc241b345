/*
 * Runs the list fragment's UI updates for the query and image callbacks: message 1 redraws the
 * adapter, message 2 dismisses the loading dialog if it is showing, and any other code is ignored.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.os.Handler;
import android.os.Message;

class InformationListHandler extends Handler {
	final InformationListFragment2 owner;

	InformationListHandler(InformationListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			owner.adapter.notifyDataSetChanged();
		} else if (msg.what == 2) {
			if (owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
			}
		}
	}
}
