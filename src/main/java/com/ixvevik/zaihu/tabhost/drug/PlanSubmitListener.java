package com.ixvevik.zaihu.tabhost.drug;

import android.app.Fragment;
import android.view.View;

/**
 * Must be implemented by the activity that hosts AddTakeDrugPlanFragment.
 */
public abstract interface PlanSubmitListener
{
  public abstract void submit(View view, Fragment fragment);
}
