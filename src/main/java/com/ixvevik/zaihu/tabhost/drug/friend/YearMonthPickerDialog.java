/*
 * A date picker dialog whose title shows the year and month as the picker moves. It is used to
 * pick a birthday month.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

class YearMonthPickerDialog extends DatePickerDialog {
    final AddDrugFriendActivity activity;

    public YearMonthPickerDialog(AddDrugFriendActivity activity,
                                 Context context, OnDateSetListener callBack, int year,
                                 int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // The superclass call keeps DatePickerDialog's own date handling.
        super.onDateChanged(view, year, month, day);
        // The title uses a 1-based month. The picker's month 0 shows as "1月", so year 2000 with
        // month 0 reads "2000年1月".
        activity.birthdayDialog.setTitle(year + "年" + (month + 1) + "月");
    }
}
