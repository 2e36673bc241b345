package com.ixvevik.zaihu.tabhost.drug;

import android.os.Handler;
import android.os.Message;

class TakeDrugActivity3Handler extends Handler {
    final TakeDrugDetailActivity3 activity;

	TakeDrugActivity3Handler(TakeDrugDetailActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 0 queries the plans, starts image loading and sets an adapter over whatever
		// dataList holds so far. what 1 (a plan loaded) closes the progress dialog of queryPlans.
		// what 2 rebuilds the adapter as images arrive. what 3 shows the shared toast.
		if (msg.what == 0) {
			activity.queryPlans(activity.reminder.getTags());
			activity.loadImages(activity.reminder.getSteps());
			activity.adapter = new DrugImageAdapter(activity,
					activity.dataList, activity);
			activity.imageView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		} else if (msg.what == 1) {
			activity.dialog.dismiss();
		} else if (msg.what == 2) {
			activity.adapter = new DrugImageAdapter(activity,
					activity.dataList, activity);
			activity.imageView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		} else if (msg.what == 3) {
			activity.toast.show();
		}
	}
}
