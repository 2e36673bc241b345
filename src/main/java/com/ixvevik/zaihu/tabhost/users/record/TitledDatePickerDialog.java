/*
 * Date picker dialog for MeMainActivity's birthday that retitles the activity's birthdayPicker
 * each time the picked date changes.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

class TitledDatePickerDialog extends DatePickerDialog{

	final MeMainActivity activity;
	
	public TitledDatePickerDialog(MeMainActivity activity, Context context, OnDateSetListener listener,
			int year, int monthOfYear, int dayOfMonth) {
		super(context, listener, year, monthOfYear, dayOfMonth);
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		// Calls super first so the default change handling runs, and only then sets the title. The
		// month is zero-based, so month 0 appears as 1月.
		super.onDateChanged(view, year, month, day);
		// Show only year and month in the title
		activity.birthdayPicker.setTitle(String.valueOf(year) + "年" + (month+1) + "月");
	}
}
