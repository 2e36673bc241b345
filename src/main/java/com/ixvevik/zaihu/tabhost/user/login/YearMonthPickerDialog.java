/*
 * A date picker dialog whose title follows the selection as year and month only, rewritten on
 * every change through the register screen's datePickerDialog field.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

class YearMonthPickerDialog extends DatePickerDialog {

	final RegisterActivity activity;

	public YearMonthPickerDialog(RegisterActivity activity, Context context, OnDateSetListener listener,
			int year, int month, int dayOfMonth) {
		super(context, listener, year, month, dayOfMonth);
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
		super.onDateChanged(view, year, month, dayOfMonth);
		// Month is zero-based, so adding 1 gives the calendar month: year 1990 with month 4 shows
		// 1990年5月. The title is set through activity.datePickerDialog rather than on this dialog
		// directly.
		activity.datePickerDialog.setTitle(new StringBuilder().append(year).append("年").append((month + 1)).append("月")
				.toString());
	}
}
