/*
 * Closes the delete-confirmation dialog by cancelling whichever dialog the detail activity last
 * stored in deleteDialog.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.view.View;
import android.view.View.OnClickListener;

class CancelDialogClickListener implements OnClickListener{
	final MeasurementDetailMainActivity activity;
	
	CancelDialogClickListener(MeasurementDetailMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.deleteDialog.cancel();
	}
}
