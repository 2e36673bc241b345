/*
 * Records a dose at the time picked in the dialog. The date comes from the holder's date picker.
 * The chosen branch depends on whether the remind has a comment.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final DateConfirmListener holder;

    ReminderTimeSetListener(DateConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        // The date picker's year, month and day are joined with the picked hour and minute.
        // Seconds and milliseconds stay at the current time.
        calendar.set(holder.picker.getYear(), holder.picker.getMonth(), holder
                .picker.getDayOfMonth(), hourOfDay, minute);
        // A non-empty comment takes the recordIntakeAsync path. Otherwise recordDoseTaken is used.
        // The toast below is shown in both cases.
        if ((holder.remind.getComment() != null && holder.remind.getComment()
                .length() > 0)) {
            holder.outer.recordIntakeAsync(holder.remind,
                    calendar.getTime());
        } else {
            holder.outer.recordDoseTaken(holder.remind,
                    calendar.getTime());
        }
        Toast.makeText(holder.outer.context, "已标为服用", Toast.LENGTH_SHORT).show();
    }
}
