/*
 * When the watched view gains focus, the frequency icons are hidden, the custom icon is shown and
 * timesCode is set to 20, the same as a click in PlanClickListener.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class PlanFocusListener implements View.OnFocusChangeListener
{
  final AddTakeDrugPlanActivity activity;

  PlanFocusListener(AddTakeDrugPlanActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
    {
      this.activity.hideAllIcons();
      this.activity.customIcon.setVisibility(View.VISIBLE);
      this.activity.timesCode = 20;
    }
  }
}
