/*
 * On click, all frequency icons are hidden, the custom icon is shown and timesCode is set to 20,
 * which marks the custom choice.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class PlanClickListener implements View.OnClickListener
{
  final AddTakeDrugPlanActivity activity;

  PlanClickListener(AddTakeDrugPlanActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.hideAllIcons();
    this.activity.customIcon.setVisibility(View.VISIBLE);
    this.activity.timesCode = 20;
  }
}
