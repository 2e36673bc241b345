/*
 * Same stepping as the other panels, but on the fourth panel's icons. frequencyStep is one
 * activity-wide counter, so every panel advances from the same value.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class FourthPanelNextStepClickListener implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	FourthPanelNextStepClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.frequencyStep == 1) {
			activity.frequencyStep++;
			activity.fourthPanelFrequencyIcon2.setVisibility(View.VISIBLE);
		} else if (activity.frequencyStep == 2) {
			activity.frequencyStep++;
			activity.fourthPanelFrequencyIcon3.setVisibility(View.VISIBLE);
		} else if (activity.frequencyStep == 3) {
			activity.frequencyStep++;
			activity.fourthPanelFrequencyIcon4.setVisibility(View.VISIBLE);
		} else if (activity.frequencyStep == 4) {
			activity.frequencyStep++;
			// From 4 to 5, for example, icon5 appears and fourthPanelCloseIcon is removed with
			// GONE.
			activity.fourthPanelFrequencyIcon5.setVisibility(View.VISIBLE);
			activity.fourthPanelCloseIcon.setVisibility(View.GONE);
		}
	}
}
