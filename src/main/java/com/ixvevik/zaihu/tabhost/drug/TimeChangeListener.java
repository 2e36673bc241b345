/*
 * Each change in the picker stores the activity's formatTime result for the new hour and minute in
 * activity.time.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.widget.TimePicker;

class TimeChangeListener implements TimePicker.OnTimeChangedListener
{
  final AddTakeDrugTimeActivity activity;

  TimeChangeListener(AddTakeDrugTimeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onTimeChanged(TimePicker timePicker, int hour, int minute)
  {
    this.activity.time = this.activity.formatTime(hour, minute);
  }
}
