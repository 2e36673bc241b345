/*
 * Handles message 0 from loadHistory on the main thread's queue: it binds a new HistoryAdapter
 * over the activity's current historyItems to the history list.
 */
package com.ixvevik.zaihu.tabhost.explorer;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
	final SearchActivity activity;
	
	SearchHandler(SearchActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (msg.what == 0x0) {
			activity.historyAdapter = new HistoryAdapter(activity,
					activity.historyItems,activity);
			activity.historyList.setAdapter(activity.historyAdapter);  
		    activity.historyAdapter.notifyDataSetChanged();  
		}
	}
}
