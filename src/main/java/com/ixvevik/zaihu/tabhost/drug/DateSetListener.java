package com.ixvevik.zaihu.tabhost.drug;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Stores the picked date on the activity so the next picker opens on it. The month stays
 * zero-based, so January is 0. spareCounter4 then selects the text field, and values outside 1 to 10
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
		activity.spareCounter1 = year;
		activity.spareCounter2 = monthOfYear;
		activity.spareCounter3 = dayOfMonth;
		activity.spareText = activity.formatDateParts(year, monthOfYear, dayOfMonth);
		switch (activity.spareCounter4) {
		case 1:
			activity.startDateText.setText(activity.spareText);
			break;
		case 2:
			activity.secondPanelStartDateText.setText(activity.spareText);
			break;
		case 3:
			activity.thirdPanelStartDateText.setText(activity.spareText);
			break;
		case 4:
			activity.fourthPanelStartDateText.setText(activity.spareText);
			break;
		case 5:
			activity.fifthPanelStartDateText.setText(activity.spareText);
			break;
		case 6:
			activity.endDateText.setText(activity.spareText);
			break;
		case 7:
			activity.secondPanelEndDateText.setText(activity.spareText);
			break;
		case 8:
			activity.thirdPanelEndDateText.setText(activity.spareText);
			break;
		case 9:
			activity.fourthPanelEndDateText.setText(activity.spareText);
			break;
		case 10:
			activity.fifthPanelEndDateText.setText(activity.spareText);
			break;
		default:
			break;
		}
	}
}
