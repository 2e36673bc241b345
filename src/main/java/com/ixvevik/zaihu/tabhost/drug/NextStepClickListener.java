package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

/**
 * Steps 1 to 4 advance by one and reveal the icon for the new step. Reaching step 5 hides the next
 * button, and at 5 clicks change nothing.
 */
class NextStepClickListener implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	NextStepClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.step == 1) {
			activity.step++;
			activity.icon2Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 2) {
			activity.step++;
			activity.icon3Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 3) {
			activity.step++;
			activity.icon4Method1.setVisibility(View.VISIBLE);
		} else if (activity.step == 4) {
			activity.step++;
			activity.icon5Method1.setVisibility(View.VISIBLE);
			activity.nextButton.setVisibility(View.GONE);
		}
	}
}
