/*
 * Delays the ringing alarm by 15 minutes from the delay dialog, unless the per-alarm delay flag in
 * AppPreferences is already set, in which case a toast asks the user to take the drug.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.ixvevik.zaihu.tools.AppPreferences;

class DelayFifteenMinutesListener implements View.OnClickListener
{
  private final Dialog dialog;
  final AlarmInformationActivity activity;

  DelayFifteenMinutesListener(AlarmInformationActivity activity, Dialog dialog){
    this.activity=activity;
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    if (AppPreferences.getInstance(this.activity).isDelayRing(this.activity.alarmId))
      Toast.makeText(this.activity, "您已延迟2次了，请尽快用药哦~ ", Toast.LENGTH_SHORT).show();
    else
      this.activity.scheduleAlarm(this.dialog, 15);
  }
}
