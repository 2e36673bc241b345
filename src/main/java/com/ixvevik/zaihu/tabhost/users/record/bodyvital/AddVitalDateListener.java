/*
 * Keeps AddVitalMainActivity's date string and isFutureDate flag in step with its DatePicker. Each
 * picker change writes both values into the activity, and the save step reads them later.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.widget.DatePicker;

import com.ixvevik.zaihu.tools.BitmapUtils;

import java.util.Calendar;

class AddVitalDateListener implements DatePicker.OnDateChangedListener {
	final AddVitalMainActivity activity;

	AddVitalDateListener(AddVitalMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// 格式化所选日期,方便保存
		activity.date = BitmapUtils.formatDate(year, monthOfYear, dayOfMonth);
		// selected keeps the clock time at which it was created; only its year, month and day are
		// replaced, and it is then compared with now.
		Calendar now = Calendar.getInstance();
		Calendar selected = Calendar.getInstance();
		selected.set(year, monthOfYear, dayOfMonth);
		if (selected.after(now)) {

			activity.isFutureDate = true;
		} else {

			activity.isFutureDate = false;
		}
	}
}
