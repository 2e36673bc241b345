/*
 * Handles the click that moves the activity to its fourth panel. It sets fourthPanelLayout as the
 * content view, calls initFourthPanel, and then reveals frequency icons to match frequencyStep.
 * Icons 1 through frequencyStep are made visible and the rest gone; for example, frequencyStep 2
 * shows icons 1 and 2 and hides icons 3 to 5. The close icon is visible for steps 2, 3 and 4 and
 * hidden at step 5. Any other frequencyStep value leaves every icon in the state initFourthPanel
 * gave it.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class StageTwoClickListener implements View.OnClickListener {
    StageTwoClickListener(AddDrugNotifyActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.setContentView(activity.fourthPanelLayout);
        activity.initFourthPanel();
        // Running after initFourthPanel means this visibility overrides whatever that call set on
        // the icons.
        if(activity.frequencyStep == 2) {
            activity.fourthPanelFrequencyIcon1.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon2.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon3.setVisibility(View.GONE);
            activity.fourthPanelFrequencyIcon4.setVisibility(View.GONE);
            activity.fourthPanelFrequencyIcon5.setVisibility(View.GONE);
            activity.fourthPanelCloseIcon.setVisibility(View.VISIBLE);
        }
        else if(activity.frequencyStep == 3) {
            activity.fourthPanelFrequencyIcon1.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon2.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon3.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon4.setVisibility(View.GONE);
            activity.fourthPanelFrequencyIcon5.setVisibility(View.GONE);
            activity.fourthPanelCloseIcon.setVisibility(View.VISIBLE);
        }
        else if(activity.frequencyStep == 4) {
            activity.fourthPanelFrequencyIcon1.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon2.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon3.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon4.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon5.setVisibility(View.GONE);
            activity.fourthPanelCloseIcon.setVisibility(View.VISIBLE);
        }
        else if(activity.frequencyStep == 5) {
            activity.fourthPanelFrequencyIcon1.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon2.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon3.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon4.setVisibility(View.VISIBLE);
            activity.fourthPanelFrequencyIcon5.setVisibility(View.VISIBLE);
            activity.fourthPanelCloseIcon.setVisibility(View.GONE);
        }
    }

    final AddDrugNotifyActivity activity;
}
