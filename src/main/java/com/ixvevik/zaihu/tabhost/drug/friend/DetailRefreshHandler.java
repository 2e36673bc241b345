/*
 * Reloads the detail activity, reached through the adapter's context, when a message with what 1
 * arrives; other messages are ignored.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.os.Handler;
import android.os.Message;

class DetailRefreshHandler extends Handler {
	final ReminderListAdapter adapter;
	DetailRefreshHandler(ReminderListAdapter adapter){
		this.adapter = adapter;
	}
	public void handleMessage(Message msg) {
		if(msg.what == 1){
			((DrugFriendDetailActivity)adapter.context).reload();
		}
	
	}
}
