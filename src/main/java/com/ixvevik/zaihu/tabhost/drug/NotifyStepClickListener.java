/*
 * Shows the second panel of the notify screen and sets up its frequency icons from the activity's
 * frequencyStep. First the panel is set as the content view and initSecondPanel runs. Then icons 1
 * through frequencyStep are made visible and the rest are hidden. For steps 2 to 4 the close icon
 * is shown; for step 5 all five icons are shown and the close icon is hidden. Any other step value
 * leaves the icons as initSecondPanel set them. For example, step 3 shows icons 1–3 and the close
 * icon, and hides icons 4 and 5.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class NotifyStepClickListener implements View.OnClickListener
{
  final AddDrugNotifyActivity activity;

  NotifyStepClickListener(AddDrugNotifyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.setContentView(this.activity.secondPanelLayout);
    this.activity.initSecondPanel();

    if (this.activity.frequencyStep == 2)
    {
      this.activity.secondPanelFrequencyIcon1.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon2.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon3.setVisibility(View.GONE);
      this.activity.secondPanelFrequencyIcon4.setVisibility(View.GONE);
      this.activity.secondPanelFrequencyIcon5.setVisibility(View.GONE);
      this.activity.secondPanelCloseIcon.setVisibility(View.VISIBLE);
      return;
    }

    if (this.activity.frequencyStep == 3)
    {
      this.activity.secondPanelFrequencyIcon1.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon2.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon3.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon4.setVisibility(View.GONE);
      this.activity.secondPanelFrequencyIcon5.setVisibility(View.GONE);
      this.activity.secondPanelCloseIcon.setVisibility(View.VISIBLE);
      return;
    }
    if (this.activity.frequencyStep == 4)
    {
      this.activity.secondPanelFrequencyIcon1.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon2.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon3.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon4.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon5.setVisibility(View.GONE);
      this.activity.secondPanelCloseIcon.setVisibility(View.VISIBLE);
      return;
    }
    if (this.activity.frequencyStep == 5)
    {
      this.activity.secondPanelFrequencyIcon1.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon2.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon3.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon4.setVisibility(View.VISIBLE);
      this.activity.secondPanelFrequencyIcon5.setVisibility(View.VISIBLE);
      this.activity.secondPanelCloseIcon.setVisibility(View.GONE);
    }
  }
}
