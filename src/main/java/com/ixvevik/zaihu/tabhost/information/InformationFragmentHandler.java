/*
 * Applies background load results on the handler's thread: a message with what 1 tells the adapter
 * its list changed, and what 2 dismisses the fragment's loading dialog.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.os.Handler;
import android.os.Message;

class InformationFragmentHandler extends Handler {
	final InformationFragment fragment;
	InformationFragmentHandler(InformationFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			fragment.adapter.notifyDataSetChanged();
		} else if (msg.what == 2) {
			// Message 2 arrives once per load and again for each cover image, so the isShowing
			// check makes repeats harmless.
			if (fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.dismiss();
			}
		}
	}
}
