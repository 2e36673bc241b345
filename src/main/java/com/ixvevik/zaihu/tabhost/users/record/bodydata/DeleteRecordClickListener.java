/*
 * Handles the confirm button of the delete dialog by asking the detail activity to delete the
 * record whose objectId it was opened with.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.view.View;
import android.view.View.OnClickListener;

class DeleteRecordClickListener implements OnClickListener{
	final MeasurementDetailMainActivity activity;
	
	DeleteRecordClickListener(MeasurementDetailMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.deleteRecord(activity.objectId);
	}
}
