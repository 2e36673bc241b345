/*
 * Opens a 24-hour time picker when the dialog button is clicked. It keeps the reminder and the
 * DatePicker so TimeSetListener can combine them with the chosen time.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.ixvevik.zaihu.model.Medicine;

import java.util.Calendar;

class TimePickerClickListener implements android.content.DialogInterface.OnClickListener {

	final RemindListAdapter owner;
	DatePicker datePicker;
	Medicine reminder;

	public TimePickerClickListener(RemindListAdapter remindlistadapter, Medicine reminder, DatePicker datePicker) {
		super();
		owner = remindlistadapter;
		this.reminder = reminder;
		this.datePicker = datePicker;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The dialog is stored on the adapter and checked first, so a click while it is showing
		// opens nothing; a new dialog starts at the current hour and minute.
		if (owner.timePickerDialog == null || !(owner.timePickerDialog.isShowing())) {
			Calendar nowCalendar = Calendar.getInstance();
			owner.timePickerDialog = new TimePickerDialog(owner.context, new TimeSetListener(this),
							nowCalendar.get(Calendar.HOUR_OF_DAY), nowCalendar.get(Calendar.MINUTE), true);
			owner.timePickerDialog.show();
		}
	}

}
