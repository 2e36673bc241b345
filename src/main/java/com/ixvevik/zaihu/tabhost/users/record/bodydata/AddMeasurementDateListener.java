/*
 * Stores each date picked on the add-measurement screen in the activity and flags any date later
 * than now.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;

import com.ixvevik.zaihu.tools.BitmapUtils;

import java.util.Calendar;

class AddMeasurementDateListener implements OnDateChangedListener{
	final AddMeasurementMainActivity activity;
	
	AddMeasurementDateListener(AddMeasurementMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.selectedDate = BitmapUtils.formatDate(year, monthOfYear, dayOfMonth);
		Calendar calendar = Calendar.getInstance();
		Calendar maxDate = Calendar.getInstance();
		// Only year, month and day are set, so the time stays the one read just before maxDate.
		// Picking today therefore stays in range, and picking tomorrow sets dateOutOfRange.
		calendar.set(year, monthOfYear, dayOfMonth);
		if(calendar.after(maxDate)){
			activity.dateOutOfRange = true;
		}
		else{
			activity.dateOutOfRange = false;
		}
	}
}
