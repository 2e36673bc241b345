package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

/**
 * Moves steps 1 to 4 forward by one and reveals the matching icon. Reaching step 5 hides
 * backImageView5, and at 5 clicks change nothing.
 */
class NextStepClickListener5 implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	NextStepClickListener5(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.step == 1) {
			activity.step++;
			activity.icon52Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 2) {
			activity.step++;
			activity.icon53Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 3) {
			activity.step++;
			activity.icon54Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 4) {
			activity.step++;
			activity.icon55Method1.setVisibility(View.VISIBLE);
			activity.backImageView5.setVisibility(View.GONE);
		}
	}
}
