/*
 * Handles the fragment's two message codes on the thread whose Looper it was created on. Code 1
 * redraws the list through adapter.notifyDataSetChanged. Code 2 dismisses loadingDialog only while
 * it is showing, so repeated 2s do no harm.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.os.Handler;
import android.os.Message;

class InformationFragment2Handler extends Handler {
	final InformationFragment2 fragment;

	InformationFragment2Handler(InformationFragment2 host) {
		fragment = host;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			fragment.adapter.notifyDataSetChanged();
		} else if (msg.what == 2) {
			if (fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.dismiss();
			}

		}
	}
}
