/*
 * Combines the picked date and time into a dose time and hands it to the adapter: takeDose for a
 * reminder with a non-empty comment, skipDose otherwise.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final TimePickerClickListener listener;

	TimeSetListener(TimePickerClickListener timepickerclicklistener) {
		super();
		listener = timepickerclicklistener;
	}

	public void onTimeSet(TimePicker timepicker, int i, int j) {
		// set fills only year through minute, so seconds keep the current values; picking 8:30 at
		// 14:05:42 gives 8:30:42.
		Calendar calendar = Calendar.getInstance();
		calendar.set(listener.datePicker.getYear(), listener.datePicker.getMonth(),
				listener.datePicker.getDayOfMonth(), i, j);
		if(listener.reminder.getComment() != null && listener.reminder.getComment().length() > 0){
			listener.owner.takeDose(listener.reminder, calendar.getTime());
		}else{
			listener.owner.skipDose(listener.reminder, calendar.getTime());
		}
		Toast.makeText(listener.owner.context, "已标为服用", Toast.LENGTH_SHORT).show();
	}
}
