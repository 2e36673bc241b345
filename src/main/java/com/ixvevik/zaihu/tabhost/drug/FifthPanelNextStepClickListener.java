/*
 * Moves the shared frequencyStep counter up by one per click while it is 1 to 4 and shows the
 * fifth panel's icon for the new step. At 5, or at any other value, a click changes nothing.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class FifthPanelNextStepClickListener implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	FifthPanelNextStepClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.frequencyStep == 1) {
			activity.frequencyStep++;
			activity.fifthPanelFrequencyIcon2.setVisibility(View.VISIBLE);
		} else if (activity.frequencyStep == 2) {
			activity.frequencyStep++;
			activity.fifthPanelFrequencyIcon3.setVisibility(View.VISIBLE);
		} else if (activity.frequencyStep == 3) {
			activity.frequencyStep++;
			activity.fifthPanelFrequencyIcon4.setVisibility(View.VISIBLE);
		} else if (activity.frequencyStep == 4) {
			activity.frequencyStep++;
			// Going from 4 to 5 shows icon5 and also removes fifthPanelCloseIcon from the layout.
			activity.fifthPanelFrequencyIcon5.setVisibility(View.VISIBLE);
			activity.fifthPanelCloseIcon.setVisibility(View.GONE);
		}
	}
}
