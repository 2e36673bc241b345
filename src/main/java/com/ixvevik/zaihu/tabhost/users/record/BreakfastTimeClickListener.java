/*
 * Opens a 24-hour TimePickerDialog for breakfast, preset to the hour and minute of the activity's
 * calendar. The chosen time goes to a BreakfastTimeSetListener, which reaches the activity through
 * this listener.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.TimePickerDialog;
import android.view.View;

class BreakfastTimeClickListener implements View.OnClickListener {

        final LifeTimeMainActivity activity;

        BreakfastTimeClickListener(LifeTimeMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            TimePickerDialog dialog = new TimePickerDialog(activity,
                    new BreakfastTimeSetListener(this),
                    activity.calendar.get(java.util.Calendar.HOUR_OF_DAY),
                    activity.calendar.get(java.util.Calendar.MINUTE), true);
            dialog.show();
        }
    }
