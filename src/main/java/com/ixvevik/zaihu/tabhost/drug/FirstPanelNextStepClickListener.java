/*
 * Each click moves the activity's frequencyStep up by one while it is 1 to 4 and reveals the first
 * panel's icon for the new step. At 5 or above, clicks do nothing.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class FirstPanelNextStepClickListener implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	FirstPanelNextStepClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.frequencyStep == 1) {
			activity.frequencyStep++;
			activity.firstPanelFrequencyIcon2.setVisibility(View.VISIBLE);
		} else if (activity.frequencyStep == 2) {
			activity.frequencyStep++;
			activity.firstPanelFrequencyIcon3.setVisibility(View.VISIBLE);
		} else if (activity.frequencyStep == 3) {
			activity.frequencyStep++;
			activity.firstPanelFrequencyIcon4.setVisibility(View.VISIBLE);
		} else if (activity.frequencyStep == 4) {
			activity.frequencyStep++;
			// Going from 4 to 5 shows icon5 and hides nextButton, so no further step can be added
			// from this panel.
			activity.firstPanelFrequencyIcon5.setVisibility(View.VISIBLE);
			activity.nextButton.setVisibility(View.GONE);
		}
	}
}
