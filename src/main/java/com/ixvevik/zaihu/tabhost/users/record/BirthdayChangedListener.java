package com.ixvevik.zaihu.tabhost.users.record;

import android.widget.DatePicker;

import com.ixvevik.zaihu.tools.BitmapUtils;

import java.util.Calendar;

/**
 * Records the picked date and whether it lies after now.
 */
class BirthdayChangedListener implements DatePicker.OnDateChangedListener {
    final AddMedicalHistoryMainActivity activity;

    BirthdayChangedListener(AddMedicalHistoryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int i, int i2, int i3) {
        // The month argument is zero-based, the same as Calendar.
        this.activity.dateText = BitmapUtils.formatDate(i, i2, i3);
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        // set keeps the current time of day, so picking today does not count as future.
        instance.set(i, i2, i3);
        if (instance.after(instance2)) {
            this.activity.dateInFuture = true;
        } else {
            this.activity.dateInFuture = false;
        }
    }
}
