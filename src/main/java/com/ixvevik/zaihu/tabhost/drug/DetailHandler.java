/*
 * Applies view updates posted as messages to a TakeDrugDetailActivity. Depending on the code, it
 * rebuilds the schedule list adapter, the image grid adapter or both from the activity's current
 * planList and dataList, or it shows the activity's prepared toast.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler{

	final TakeDrugDetailActivity activity;

	DetailHandler(TakeDrugDetailActivity takedrugdetailactivity) {
		// The no-argument Handler constructor binds to the looper of the thread that builds it, so
		// handleMessage runs on that thread; building it on the main thread keeps these view
		// updates there.
		super();
		activity = takedrugdetailactivity;
	}
	
	public void handleMessage(Message message) {
		if (message.what == 0) {
			activity.deleteDrugPlans(activity.drugPlans);
			activity.planLoader = new TakeDrugScheduleAdapter(activity, activity.planList, activity);
			activity.planListView.setAdapter(activity.planLoader);
			activity.planLoader.notifyDataSetChanged();
	
			activity.loadImages(activity.remarkIcons);

			activity.reminderHelper = new TakeDrugImageAdapter(activity, activity.dataList, activity);
			activity.planGridView.setAdapter(activity.reminderHelper);
			activity.reminderHelper.notifyDataSetChanged();
		} else if (message.what == 1) {
			activity.planLoader = new TakeDrugScheduleAdapter(activity, activity.planList, activity);
			activity.planListView.setAdapter(activity.planLoader);
			activity.planLoader.notifyDataSetChanged();
			activity.loadingDialog.cancel();
		} else if(message.what == 2){
			activity.reminderHelper = new TakeDrugImageAdapter(activity, activity.dataList, activity);
			activity.planGridView.setAdapter(activity.reminderHelper);
			activity.reminderHelper.notifyDataSetChanged();
		}else if(message.what == 3){
			activity.toast.show();
		}
	}

}
