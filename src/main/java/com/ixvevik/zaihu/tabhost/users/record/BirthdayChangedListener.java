/*
 * Tracks the date picked on the medical-history form: it stores the formatted date text and
 * records whether the choice lies after the current moment.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.widget.DatePicker;

import com.ixvevik.zaihu.tools.BitmapUtils;

import java.util.Calendar;

class BirthdayChangedListener implements DatePicker.OnDateChangedListener {
    final AddMedicalHistoryMainActivity activity;

    BirthdayChangedListener(AddMedicalHistoryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.activity.dateText = BitmapUtils.formatDate(year, monthOfYear, dayOfMonth);
        Calendar picked = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        // Calendar.set keeps the current time of day and shares the picker's zero-based month.
        // Picking today therefore compares against a clock read slightly later and yields false,
        // while any later day yields true.
        picked.set(year, monthOfYear, dayOfMonth);
        if (picked.after(now)) {
            this.activity.dateInFuture = true;
        } else {
            this.activity.dateInFuture = false;
        }
    }
}
