/*
 * Reloads the screen when a dose is saved: TakeDoseTask sends message 1 from its worker thread,
 * and this main-thread Handler calls the adapter's activity to refresh. Any other message is
 * ignored.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 (a dose saved) reloads the list.
 */
class RemindRefreshHandler extends Handler {
	final RemindListAdapter adapter;

	RemindRefreshHandler(RemindListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1) {
			this.adapter.activity.refresh();
		}
	}
}
