/*
 * Handles the date chosen for a plan's start, then opens a 24-hour time picker preset to the
 * fragment's current start hour and minute. PlanTimeSetListener completes the start time from
 * there.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

class PlanDateSetListener implements DatePickerDialog.OnDateSetListener 
{
    final AddTakeDrugPlanFragment fragment;

    PlanDateSetListener(AddTakeDrugPlanFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day)
    {
        // Only a plan with no startDate is checked against today's date, taken from the fragment's
        // calendar. Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and the picker's
        // month is zero-based like MONTH. A new time picker opens only if none is showing.
        if ((this.fragment.startDate == null)
                && ((year < this.fragment.calendar.get(1))
                || ((year == this.fragment.calendar.get(1)) && (month < this.fragment.calendar.get(2)))
                || ((year == this.fragment.calendar.get(1)) && (month == this.fragment.calendar.get(2)) && (day < this.fragment.calendar.get(5)))))
            Toast.makeText(this.fragment.getActivity(), "日期不能早于今天", Toast.LENGTH_LONG).show();
        else if ((this.fragment.timePicker == null) || (!this.fragment.timePicker.isShowing()))
        {
            this.fragment.timePicker = new TimePickerDialog(this.fragment.getActivity(), new PlanTimeSetListener(this, year, month, day), this.fragment.startHour, this.fragment.startMinute, true);
            this.fragment.timePicker.show();
        }
    }
}
