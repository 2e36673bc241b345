/*
 * Applies UI updates to InformationListFragment: message 1 tells its adapter the data changed,
 * message 2 dismisses progressDialog when it is showing, and other codes do nothing.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.os.Handler;
import android.os.Message;

class ListFragmentHandler extends Handler {
	final InformationListFragment owner;

	ListFragmentHandler(InformationListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			this.owner.adapter.notifyDataSetChanged();
		} else if (msg.what == 2) {
			if (this.owner.progressDialog.isShowing()) {
				this.owner.progressDialog.dismiss();
			}
		}
	}
}
