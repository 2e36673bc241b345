/*
 * Receives the wake-up time chosen in the picker and reaches LifeTimeMainActivity through the
 * click listener that created it.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class WakeUpTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final WakeUpTimeClickListener clickListener;

    WakeUpTimeSetListener(WakeUpTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Flags the life-time settings as changed, then writes the same formatted string to the
        // wake-up label and to wakeUpTime.
        clickListener.activity.changed = 1;
        clickListener.activity.wakeUpText.setText(clickListener.activity.formatTime(hourOfDay, minute));
        clickListener.activity.wakeUpTime = clickListener.activity.formatTime(hourOfDay, minute);
    }

}
