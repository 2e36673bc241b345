/*
 * On a dialog button click, deletes in the background every Remind row whose objectId equals the
 * activity's remindId, then hands the result to DeleteDoneCallback.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.DialogInterface;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
	final AddDrugNotifyActivity activity;

	ConfirmDeleteClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AVQuery<AVObject> query = new AVQuery<AVObject>("Remind");
		query.whereEqualTo("objectId", activity.remindId);
		query.deleteAllInBackground(new DeleteDoneCallback(this));
	}
}
