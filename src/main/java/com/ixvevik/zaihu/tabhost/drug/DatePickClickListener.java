/*
 * Handles taps on the ten start and end date text views of the frequency panels. Each tap tags the
 * target field on the activity and opens a DatePickerDialog that reports to the activity's shared
 * dateSetListener, so this class and DateSetListener communicate only through activity fields.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixvevik.zaihu.R;

/**
 * Records which date field the picker will fill. 1 to 5 are the start dates for steps one to five,
 * and 6 to 10 are the matching end dates. DateSetListener reads spareCounter4 to choose the field.
 * Each picker opens on the last picked date, since the listener writes year, month and day back to
 * the activity.
 */
class DatePickClickListener implements View.OnClickListener {
	/**
	 * Holds the state that this listener and DateSetListener both write: spareCounter1 to 3 hold
	 * the date and spareCounter4 holds the target field.
	 */
	final AddDrugNotifyActivity activity;

	DatePickClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only these ten ids open a picker; taps from any other view reach default and change
		// nothing.
		switch (v.getId()) {
		case R.id.layout_frequency_stepone_start_date_textview:
			// Set before show(), because the dialog's listener reads it only when the user
			// confirms; tapping the step-three end date, for example, stores 8.
			activity.spareCounter4 = 1;
			// The arguments are year, zero-based month and day, so spareCounter2 must stay within
			// 0 to 11. Every case passes the same triple, so start and end pickers share one
			// remembered date.
			new DatePickerDialog(activity, activity.dateSetListener, activity.spareCounter1, activity.spareCounter2, activity.spareCounter3).show();
			break;
		case R.id.layout_frequency_steptwo_start_date_textview:
			activity.spareCounter4 = 2;
			new DatePickerDialog(activity, activity.dateSetListener, activity.spareCounter1, activity.spareCounter2, activity.spareCounter3).show();
			break;
		case R.id.layout_frequency_stepthree_start_date_textview:
			activity.spareCounter4 = 3;
			new DatePickerDialog(activity, activity.dateSetListener, activity.spareCounter1, activity.spareCounter2, activity.spareCounter3).show();
			break;
		case R.id.layout_frequency_stepfour_start_date_textview:
			activity.spareCounter4 = 4;
			new DatePickerDialog(activity, activity.dateSetListener, activity.spareCounter1, activity.spareCounter2, activity.spareCounter3).show();
			break;
		case R.id.layout_frequency_stepfive_start_date_textview:
			activity.spareCounter4 = 5;
			new DatePickerDialog(activity, activity.dateSetListener, activity.spareCounter1, activity.spareCounter2, activity.spareCounter3).show();
			break;
		case R.id.layout_frequency_stepone_end_date_textview:
			activity.spareCounter4 = 6;
			new DatePickerDialog(activity, activity.dateSetListener, activity.spareCounter1, activity.spareCounter2, activity.spareCounter3).show();
			break;
		case R.id.layout_frequency_steptwo_end_date_textview:
			activity.spareCounter4 = 7;
			new DatePickerDialog(activity, activity.dateSetListener, activity.spareCounter1, activity.spareCounter2, activity.spareCounter3).show();
			break;
		case R.id.layout_frequency_stepthree_end_date_textview:
			activity.spareCounter4 = 8;
			new DatePickerDialog(activity, activity.dateSetListener, activity.spareCounter1, activity.spareCounter2, activity.spareCounter3).show();
			break;
		case R.id.layout_frequency_stepfour_end_date_textview:
			activity.spareCounter4 = 9;
			new DatePickerDialog(activity, activity.dateSetListener, activity.spareCounter1, activity.spareCounter2, activity.spareCounter3).show();
			break;
		case R.id.layout_frequency_stepfive_end_date_textview:
			activity.spareCounter4 = 10;
			// This last case has no break and falls into default, which only breaks, so the
			// outcome is the same as in the other cases.
			new DatePickerDialog(activity, activity.dateSetListener, activity.spareCounter1, activity.spareCounter2, activity.spareCounter3).show();
		default:
			break;
		}
	}
}
