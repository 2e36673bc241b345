package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

/**
 * Moves steps 1 to 4 forward by one and reveals the matching icon. Reaching step 5 hides
 * backImageView2, and at 5 clicks change nothing.
 */
class NextStepClickListener2 implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	NextStepClickListener2(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.step == 1) {
			activity.step++;
			activity.icon22Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 2) {
			activity.step++;
			activity.icon23Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 3) {
			activity.step++;
			activity.icon24Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 4) {
			activity.step++;
			activity.icon25Method1.setVisibility(View.VISIBLE);
			activity.backImageView2.setVisibility(View.GONE);
		}
	}
}
