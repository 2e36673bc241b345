/*
 * Runs the activity's savePlans, so the save can be posted or scheduled as a Runnable.
 */
package com.ixvevik.zaihu.tabhost.drug;

class RefreshRunnable implements Runnable
{
  final AddDrugNotifyActivity activity;

  RefreshRunnable(AddDrugNotifyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.savePlans();
  }
}
