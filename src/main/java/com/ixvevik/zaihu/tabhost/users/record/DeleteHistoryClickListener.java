/*
 * Click handler that asks MedicalHistoryDetailActivity to delete the record whose id is held in
 * its objectId field.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.view.View;

class DeleteHistoryClickListener implements View.OnClickListener {

	final MedicalHistoryDetailActivity activity;
	
	DeleteHistoryClickListener(MedicalHistoryDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.deleteRecord(activity.objectId);
	}

}
