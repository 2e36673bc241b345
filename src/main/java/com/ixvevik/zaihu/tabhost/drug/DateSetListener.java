package com.ixvevik.zaihu.tabhost.drug;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Stores the picked date on the activity so the next picker opens on it. The month stays
 * zero-based, so January is 0. orderIndex then selects the text field, and values outside 1 to 10
 * only store the date.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final AddDrugNotifyActivity activity;

	DateSetListener(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.year = year;
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		activity.dateText = activity.formatDate(year, monthOfYear, dayOfMonth);
		switch (activity.orderIndex) {
		case 1:
			activity.startDateText.setText(activity.dateText);
			break;
		case 2:
			activity.startDateText2.setText(activity.dateText);
			break;
		case 3:
			activity.startDateText3.setText(activity.dateText);
			break;
		case 4:
			activity.startDateText4.setText(activity.dateText);
			break;
		case 5:
			activity.startDateText5.setText(activity.dateText);
			break;
		case 6:
			activity.endDateText.setText(activity.dateText);
			break;
		case 7:
			activity.endDateText2.setText(activity.dateText);
			break;
		case 8:
			activity.endDateText3.setText(activity.dateText);
			break;
		case 9:
			activity.endDateText4.setText(activity.dateText);
			break;
		case 10:
			activity.endDateText5.setText(activity.dateText);
			break;
		default:
			break;
		}
	}
}
