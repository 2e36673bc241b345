/*
 * Handles the birthday picker's date choice: it shows the year and month through the register
 * screen's formatter and stores on that screen a Date pinned to the first day of the chosen month.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final RegisterActivity activity;

	BirthdayDateSetListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.birthdayText.setText(activity.formatYearMonth(year, monthOfYear));
		final Calendar calendar = Calendar.getInstance();
		// The day is forced to 1, so only year and month matter, and monthOfYear is zero-based as
		// Calendar expects; year 2000 with month 0 gives January 1, 2000, keeping the current time
		// of day.
		calendar.set(year, monthOfYear, 1);
		activity.birthday = calendar.getTime();
	}
}
