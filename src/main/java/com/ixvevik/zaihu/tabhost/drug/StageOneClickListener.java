/*
 * Handles the click that moves the activity to its third panel. It sets thirdPanelLayout as the
 * content view, calls initThirdPanel, and then shows as many of the five frequency icons as
 * frequencyStep says. Icons 1 through frequencyStep become visible and the rest become gone, so
 * frequencyStep 3 shows icons 1 to 3 and hides 4 and 5. The close icon stays visible for steps 2
 * to 4 and is hidden at step 5. Any other frequencyStep value changes no icon and leaves them as
 * initThirdPanel left them.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class StageOneClickListener implements View.OnClickListener {
    StageOneClickListener(AddDrugNotifyActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.setContentView(activity.thirdPanelLayout);
        activity.initThirdPanel();
        // Visibility is set only after initThirdPanel returns, so these calls override whatever
        // state that call gave the icons.
        if(activity.frequencyStep == 2) {
            activity.thirdPanelFrequencyIcon1.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon2.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon3.setVisibility(View.GONE);
            activity.thirdPanelFrequencyIcon4.setVisibility(View.GONE);
            activity.thirdPanelFrequencyIcon5.setVisibility(View.GONE);
            activity.thirdPanelCloseIcon.setVisibility(View.VISIBLE);
        }
        else if(activity.frequencyStep == 3) {
            activity.thirdPanelFrequencyIcon1.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon2.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon3.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon4.setVisibility(View.GONE);
            activity.thirdPanelFrequencyIcon5.setVisibility(View.GONE);
            activity.thirdPanelCloseIcon.setVisibility(View.VISIBLE);
        }
        else if(activity.frequencyStep == 4) {
            activity.thirdPanelFrequencyIcon1.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon2.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon3.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon4.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon5.setVisibility(View.GONE);
            activity.thirdPanelCloseIcon.setVisibility(View.VISIBLE);
        }
        else if(activity.frequencyStep == 5) {
            activity.thirdPanelFrequencyIcon1.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon2.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon3.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon4.setVisibility(View.VISIBLE);
            activity.thirdPanelFrequencyIcon5.setVisibility(View.VISIBLE);
            activity.thirdPanelCloseIcon.setVisibility(View.GONE);
        }
    }

    final AddDrugNotifyActivity activity;
}
