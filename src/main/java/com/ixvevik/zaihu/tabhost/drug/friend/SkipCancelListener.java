/*
 * Cancel button handler for the skip dialog. It does nothing, and the dialog closes on its own.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.content.DialogInterface;

class SkipCancelListener implements DialogInterface.OnClickListener {

	final SkipDoseClickListener outer;

	SkipCancelListener(SkipDoseClickListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
