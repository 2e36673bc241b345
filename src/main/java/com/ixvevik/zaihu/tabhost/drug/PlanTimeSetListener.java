/*
 * Completes a start time from the picked date and time. The formatted value is stored in the plan
 * and shown, and the fragment's start fields are updated so the next dialogs open at this value.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

class PlanTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
  final PlanDateSetListener dateListener;
  private final int year;
  private final int month;
  private final int day;

  PlanTimeSetListener(PlanDateSetListener dateListener, int year, int month, int day)
  {
    this.dateListener = dateListener;
    this.year = year;
    this.month = month;
    this.day = day;
  }

  @Override
  public void onTimeSet(TimePicker timePicker, int hour, int minute)
  {
    Calendar selected = Calendar.getInstance();
    selected.set(this.year, this.month, this.day, hour, minute);

    // A plan whose loaded startDate is now or in the past is rejected, so it keeps its start time;
    // a future start, or no loaded start, can be changed.
    if ((this.dateListener.fragment.startDate != null) && (!this.dateListener.fragment.startDate.after(new Date())))
    {
      Toast.makeText(this.dateListener.fragment.getActivity(), "已经开始的药品不能再修改开始时间", Toast.LENGTH_LONG).show();
      return;
    }
    String start = this.dateListener.fragment.dateFormat.format(selected.getTime());
    this.dateListener.fragment.plan.setStartTime(start);
    this.dateListener.fragment.startTimeText.setText(start);
    this.dateListener.fragment.startYear = this.year;
    // The dialog month is zero-based and the fragment keeps a one-based month, so 1 is added here;
    // for example, picked month 0 is stored as 1.
    this.dateListener.fragment.startMonth = (1 + this.month);
    this.dateListener.fragment.startDay = this.day;
    this.dateListener.fragment.startHour = hour;
    this.dateListener.fragment.startMinute = minute;
  }
}
