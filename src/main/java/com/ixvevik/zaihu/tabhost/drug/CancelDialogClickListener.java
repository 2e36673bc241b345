/*
 * Dialog button listener whose click does nothing; it keeps the AddDrugNotifyActivity reference
 * but never reads it.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final AddDrugNotifyActivity activity;

	CancelDialogClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
