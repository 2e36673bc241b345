package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

/**
 * Moves steps 1 to 4 forward by one and reveals the matching icon. Reaching step 5 hides
 * backImageView4, and at 5 clicks change nothing.
 */
class NextStepClickListener4 implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	NextStepClickListener4(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.step == 1) {
			activity.step++;
			activity.icon42Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 2) {
			activity.step++;
			activity.icon43Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 3) {
			activity.step++;
			activity.icon44Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 4) {
			activity.step++;
			activity.icon45Method1.setVisibility(View.VISIBLE);
			activity.backImageView4.setVisibility(View.GONE);
		}
	}
}
