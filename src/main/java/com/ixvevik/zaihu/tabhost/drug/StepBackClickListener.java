/*
 * Handles four back buttons on the first panel's frequency row. Each one restores firstPanelLayout
 * as the content view, hides one frequency icon, lowers the shared frequencyStep by one and
 * refreshes the first panel's icons.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

import com.ixvevik.zaihu.R;

class StepBackClickListener implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	StepBackClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_frequency_stepthree_back_imageview:
			// The cases differ only in the icon they hide: imageview hides icon2, imageview2 hides
			// icon3, imageview3 hides icon4 and imageview4 hides icon5.
			activity.setContentView(activity.firstPanelLayout);
			activity.firstPanelFrequencyIcon2.setVisibility(View.GONE);
			// The counter drops by one whichever button is pressed, so pressing from step 3 gives
			// 2.
			activity.frequencyStep--;
			// Called after the decrement, so the refresh runs with the lowered counter.
			activity.refreshFirstPanelIcons();
			break;
		case R.id.layout_frequency_stepthree_back_imageview2:
			activity.setContentView(activity.firstPanelLayout);
			activity.firstPanelFrequencyIcon3.setVisibility(View.GONE);
			activity.frequencyStep--;
			activity.refreshFirstPanelIcons();
			break;
		case R.id.layout_frequency_stepthree_back_imageview3:
			activity.setContentView(activity.firstPanelLayout);
			activity.firstPanelFrequencyIcon4.setVisibility(View.GONE);
			activity.frequencyStep--;
			activity.refreshFirstPanelIcons();
			break;
		case R.id.layout_frequency_stepthree_back_imageview4:
			activity.setContentView(activity.firstPanelLayout);
			activity.firstPanelFrequencyIcon5.setVisibility(View.GONE);
			activity.frequencyStep--;
			activity.refreshFirstPanelIcons();
			break;
		default:
			break;
		}
	}
}
