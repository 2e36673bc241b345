/*
 * On each click, raises the shared frequencyStep from 1 to 4 by one and shows the second panel's
 * icon for the new value. Clicks at 5 are ignored.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class SecondPanelNextStepClickListener implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	SecondPanelNextStepClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.frequencyStep == 1) {
			activity.frequencyStep++;
			activity.secondPanelFrequencyIcon2.setVisibility(View.VISIBLE);
		} else if (activity.frequencyStep == 2) {
			activity.frequencyStep++;
			activity.secondPanelFrequencyIcon3.setVisibility(View.VISIBLE);
		} else if (activity.frequencyStep == 3) {
			activity.frequencyStep++;
			activity.secondPanelFrequencyIcon4.setVisibility(View.VISIBLE);
		} else if (activity.frequencyStep == 4) {
			activity.frequencyStep++;
			// The last step also hides secondPanelCloseIcon; from step 3, for example, two clicks
			// end with icons 4 and 5 visible.
			activity.secondPanelFrequencyIcon5.setVisibility(View.VISIBLE);
			activity.secondPanelCloseIcon.setVisibility(View.GONE);
		}
	}
}
