/*
 * Handles the birthday date picker's result for MeMainActivity. It rejects a month later than the
 * current one with a toast. Otherwise it stores the first day of the picked month as the birthday,
 * shows the year and month, and marks the profile as modified.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

	final MeMainActivity activity;
	
	BirthdayDateSetListener(MeMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		Calendar selectedDateCal = Calendar.getInstance();
		Calendar nowDateCal = Calendar.getInstance();
		// The picked day is dropped and the date is pinned to day 1, then compared with day 2 of
		// the current month. Any day of the current month therefore passes, while day 1 of next
		// month is after and is rejected.
		selectedDateCal.set(year, month, 1);
		nowDateCal.set(Calendar.DAY_OF_MONTH, 2);
		if (selectedDateCal.after(nowDateCal)) {
			Toast.makeText(activity, "不能设置将来的时间", Toast.LENGTH_SHORT).show();
		} else {
			activity.modified = 1;
			activity.birthdayText.setText(activity.formatYearMonth(year, month));
			activity.birthday = selectedDateCal.getTime();
		}
	}

}
