/*
 * Runs when the save dialog is confirmed: copies the user, the five time strings and the four
 * status strings from the activity into its document, then saves in the background with
 * SaveLifeTimeCallback, which closes the page only on success.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.DialogInterface;

class SaveLifeTimeDialogListener implements DialogInterface.OnClickListener {
	final LifeTimeMainActivity activity;

	// 实例化保存作息时间
	SaveLifeTimeDialogListener(LifeTimeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 添加自定义的作息时间到数据库
		this.activity.document.put("user", this.activity.currentUser);
		this.activity.document.put("wakeUpTime", this.activity.wakeUpTime);
		this.activity.document
				.put("breakfastTime", this.activity.breakfastTime);
		this.activity.document.put("lunchTime", this.activity.lunchTime);
		this.activity.document.put("dinnerTime", this.activity.dinnerTime);
		this.activity.document.put("sleepTime", this.activity.sleepTime);
		this.activity.document.put("smokeStatus", this.activity.smokeStatus);
		this.activity.document.put("drinkStatus", this.activity.drinkStatus);
		this.activity.document.put("exerciseFrequency", this.activity.exerciseFrequency);
		this.activity.document.put("exerciseIntensity", this.activity.exerciseIntensity);
		this.activity.document.saveInBackground(new SaveLifeTimeCallback(this));
	}
}
