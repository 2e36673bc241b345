/*
 * Handles the click that moves the activity to its fifth panel. It sets fifthPanelLayout as the
 * content view, calls initFifthPanel, and then shows as many of the five frequency icons as
 * frequencyStep gives. Icons 1 up to frequencyStep become visible and the others gone; for
 * example, frequencyStep 4 shows icons 1 to 4 and hides icon 5. The close icon is visible for
 * steps 2 to 4 and hidden only at step 5. Values outside 2 to 5 touch no icon and keep the state
 * initFifthPanel left.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class StageThreeClickListener implements View.OnClickListener {
    StageThreeClickListener(AddDrugNotifyActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.setContentView(activity.fifthPanelLayout);
        activity.initFifthPanel();
        // These calls come after initFifthPanel, so their visibility overrides whatever that call
        // set on the same icons.
        if(activity.frequencyStep == 2) {
            activity.fifthPanelFrequencyIcon1.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon2.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon3.setVisibility(View.GONE);
            activity.fifthPanelFrequencyIcon4.setVisibility(View.GONE);
            activity.fifthPanelFrequencyIcon5.setVisibility(View.GONE);
            activity.fifthPanelCloseIcon.setVisibility(View.VISIBLE);
        }
        else if(activity.frequencyStep == 3) {
            activity.fifthPanelFrequencyIcon1.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon2.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon3.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon4.setVisibility(View.GONE);
            activity.fifthPanelFrequencyIcon5.setVisibility(View.GONE);
            activity.fifthPanelCloseIcon.setVisibility(View.VISIBLE);
        }
        else if(activity.frequencyStep == 4) {
            activity.fifthPanelFrequencyIcon1.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon2.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon3.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon4.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon5.setVisibility(View.GONE);
            activity.fifthPanelCloseIcon.setVisibility(View.VISIBLE);
        }
        else if(activity.frequencyStep == 5) {
            activity.fifthPanelFrequencyIcon1.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon2.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon3.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon4.setVisibility(View.VISIBLE);
            activity.fifthPanelFrequencyIcon5.setVisibility(View.VISIBLE);
            activity.fifthPanelCloseIcon.setVisibility(View.GONE);
        }
    }

    final AddDrugNotifyActivity activity;
}
