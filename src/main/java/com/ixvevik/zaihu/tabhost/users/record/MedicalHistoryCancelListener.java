/*
 * Click handler that dismisses the activity's moreDialog without acting on any of its choices.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.view.View;

class MedicalHistoryCancelListener implements View.OnClickListener {

	final MedicalHistoryDetailActivity activity;
	
	MedicalHistoryCancelListener(MedicalHistoryDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.moreDialog.cancel();
	}

}
