/*
 * Runs the activity's UI messages: 0 starts loading the reminder's step images, 2 rebuilds the
 * grid adapter over dataList, and 3 shows a download toast. Other codes are ignored.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class TakeDrugActivity2Handler extends Handler {
    final TakeDrugDetailActivity2 activity;

	TakeDrugActivity2Handler(TakeDrugDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.loadImages(activity.reminder.getSteps());
		} else if (msg.what == 2) {
			// The image load task sends 2 after each file, so the grid is bound again once per
			// image.
			activity.unusedHelper = new TakeDrugActivity2ImageAdapter(activity,
					activity.dataList, activity);
			activity.planGridView.setAdapter(activity.unusedHelper);
		} else if (msg.what == 3) {
			Toast.makeText(activity, "正在下载图片", Toast.LENGTH_SHORT).show();
		}
	}
}
