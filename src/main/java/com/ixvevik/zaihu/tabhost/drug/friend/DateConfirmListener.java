/*
 * Responds to the "完成" button of the date dialog by opening a 24-hour TimePickerDialog set to the
 * current hour and minute. The adapter keeps that dialog in its timePicker field.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.ixvevik.zaihu.model.Medicine;

import java.util.Calendar;

class DateConfirmListener implements android.content.DialogInterface.OnClickListener {

	final ReminderListAdapter outer;
	
	Medicine remind;
	DatePicker picker;

	public DateConfirmListener(ReminderListAdapter outer, Medicine remind, DatePicker picker) {
		this.outer = outer;
		this.remind = remind;
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A new time dialog is built only when none exists or the last one has closed, so repeated
		// taps cannot stack dialogs.
		if (outer.timePicker == null
				|| !outer.timePicker.isShowing()) {
			Calendar calendar = Calendar.getInstance();
			outer.timePicker = new TimePickerDialog(
					outer.context, 
					new ReminderTimeSetListener(this), 
					calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), true);
			outer.timePicker.show();
		}
	}
}
