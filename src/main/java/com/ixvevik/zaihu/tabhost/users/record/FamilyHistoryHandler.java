/*
 * When FamilyHistoryFindCallback sends what = 0, wraps the activity's histories in a new
 * FamilyHistoryAdapter and sets it on the list view; it ignores any other what value.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.os.Handler;
import android.os.Message;

class FamilyHistoryHandler extends Handler {
	
	FamilyMedicalHistoryMainActivity activity;
	
	FamilyHistoryHandler(FamilyMedicalHistoryMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.historyAdapter = new FamilyHistoryAdapter(activity,
					activity.histories, activity);
			activity.listView.setAdapter(activity.historyAdapter);
			activity.historyAdapter.notifyDataSetChanged();
		}
	}
	
}
