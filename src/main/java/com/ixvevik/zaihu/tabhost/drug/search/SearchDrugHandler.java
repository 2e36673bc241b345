/*
 * Rebinds the history list on message 0 by building a new HistoryAdapter over the activity's
 * current historyItems; other message codes are ignored.
 */
package com.ixvevik.zaihu.tabhost.drug.search;

import android.os.Handler;
import android.os.Message;

class SearchDrugHandler extends Handler {
	final SearchDrugActivity activity;

	SearchDrugHandler(SearchDrugActivity searchDrugActivity) {
		activity = searchDrugActivity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			activity.historyAdapter = new HistoryAdapter(activity,
					activity.historyItems, activity);
			activity.historyList.setAdapter(activity.historyAdapter);
			activity.historyAdapter.notifyDataSetChanged();

		}
	}
}
