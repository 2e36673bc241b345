/*
 * Dialog button handler that closes MeMainActivity without saving, unlike ProfileSaveListener,
 * which writes the profile first.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final MeMainActivity activity;
	
	ExitDialogListener(MeMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
