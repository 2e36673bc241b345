package com.ixvevik.zaihu.tabhost.drug;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixvevik.zaihu.R;

/**
 * Records which date field the picker will fill. 1 to 5 are the start dates for steps one to five,
 * and 6 to 10 are the matching end dates. DateSetListener reads orderIndex to choose the field.
 * Each picker opens on the last picked date, since the listener writes year, month and day back to
 * the activity.
 */
class DatePickClickListener implements View.OnClickListener {
	final AddDrugNotifyActivity activity;

	DatePickClickListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_frequency_stepone_start_date_textview:
			activity.orderIndex = 1;
			new DatePickerDialog(activity, activity.dateListener, activity.year, activity.month, activity.day).show();
			break;
		case R.id.layout_frequency_steptwo_start_date_textview:
			activity.orderIndex = 2;
			new DatePickerDialog(activity, activity.dateListener, activity.year, activity.month, activity.day).show();
			break;
		case R.id.layout_frequency_stepthree_start_date_textview:
			activity.orderIndex = 3;
			new DatePickerDialog(activity, activity.dateListener, activity.year, activity.month, activity.day).show();
			break;
		case R.id.layout_frequency_stepfour_start_date_textview:
			activity.orderIndex = 4;
			new DatePickerDialog(activity, activity.dateListener, activity.year, activity.month, activity.day).show();
			break;
		case R.id.layout_frequency_stepfive_start_date_textview:
			activity.orderIndex = 5;
			new DatePickerDialog(activity, activity.dateListener, activity.year, activity.month, activity.day).show();
			break;
		case R.id.layout_frequency_stepone_end_date_textview:
			activity.orderIndex = 6;
			new DatePickerDialog(activity, activity.dateListener, activity.year, activity.month, activity.day).show();
			break;
		case R.id.layout_frequency_steptwo_end_date_textview:
			activity.orderIndex = 7;
			new DatePickerDialog(activity, activity.dateListener, activity.year, activity.month, activity.day).show();
			break;
		case R.id.layout_frequency_stepthree_end_date_textview:
			activity.orderIndex = 8;
			new DatePickerDialog(activity, activity.dateListener, activity.year, activity.month, activity.day).show();
			break;
		case R.id.layout_frequency_stepfour_end_date_textview:
			activity.orderIndex = 9;
			new DatePickerDialog(activity, activity.dateListener, activity.year, activity.month, activity.day).show();
			break;
		case R.id.layout_frequency_stepfive_end_date_textview:
			activity.orderIndex = 10;
			new DatePickerDialog(activity, activity.dateListener, activity.year, activity.month, activity.day).show();
		default:
			break;
		}
	}
}
