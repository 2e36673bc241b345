package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

/**
 * Moves steps 1 to 4 forward by one and reveals the matching icon. Reaching step 5 hides
 * backImageView3, and at 5 clicks change nothing.
 */
class NextStepClickListener3 implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	NextStepClickListener3(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.step == 1) {
			activity.step++;
			activity.icon32Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 2) {
			activity.step++;
			activity.icon33Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 3) {
			activity.step++;
			activity.icon34Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 4) {
			activity.step++;
			activity.icon35Method1.setVisibility(View.VISIBLE);
			activity.backImageView3.setVisibility(View.GONE);
		}
	}
}
