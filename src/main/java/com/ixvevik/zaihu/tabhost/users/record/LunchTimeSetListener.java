/*
 * Receives the lunch time chosen in the picker and reaches LifeTimeMainActivity through the click
 * listener that created it.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class LunchTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final LunchTimeClickListener clickListener;
    
    LunchTimeSetListener(LunchTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Flags the life-time settings as changed, then writes the same formatted string to the
        // lunch label and to lunchTime.
        clickListener.activity.changed = 1;
        clickListener.activity.lunchText.setText(
                clickListener.activity.formatTime(hourOfDay, minute));
        clickListener.activity.lunchTime = clickListener.activity.formatTime(hourOfDay, minute);
    }

}
