/*
 * When the watched view gains focus, the activity selects the "every N days" period option; losing
 * focus does nothing.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class PeriodFocusListener implements View.OnFocusChangeListener
{
  final AddTakeDrugPeriodActivity activity;

  PeriodFocusListener(AddTakeDrugPeriodActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
      this.activity.selectEveryNDays();
  }
}
