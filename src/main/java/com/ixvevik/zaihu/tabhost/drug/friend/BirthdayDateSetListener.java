/*
 * Checks a birthday picked in the date dialog and stores it on the activity. Only the year and
 * month are kept: the day is forced to 1. A month later than the current one is refused with a
 * toast.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final AddDrugFriendActivity activity;

    BirthdayDateSetListener(AddDrugFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        Calendar monthCalendar = Calendar.getInstance();
        Calendar reminderCalendar = Calendar.getInstance();
        // The picked day is replaced by 1, but the time of day is still the current time. This
        // keeps the comparison below on equal footing.
        monthCalendar.set(year, monthOfYear, 1);
        reminderCalendar.set(Calendar.DAY_OF_MONTH, 2);
        // The limit is day 2 of the current month. Picking the current month gives day 1, which is
        // earlier, so it is accepted. Picking next month gives day 1 of next month, which is
        // later, so it is refused.
        if (monthCalendar.after(reminderCalendar)) {
            Toast.makeText(activity, "不能设置将来的时间", Toast.LENGTH_SHORT)
                    .show();
        } else {
            activity.birthdayText
                    .setText(activity.formatYearMonth(year, monthOfYear));
            activity.selectedDate = monthCalendar.getTime();
        }

    }
}
