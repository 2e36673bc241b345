/*
 * Opens a 24-hour time picker seeded with the hour and minute of the activity's calendar, and
 * passes the chosen time to a DinnerTimeSetListener that writes it back.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

class DinnerTimeClickListener implements View.OnClickListener {
	final LifeTimeMainActivity activity;

	// 实例化晚饭时间编辑的类
	DinnerTimeClickListener(LifeTimeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 点击设置晚饭时间
		new TimePickerDialog(this.activity, new DinnerTimeSetListener(this),
				this.activity.calendar.get(Calendar.HOUR_OF_DAY),
				this.activity.calendar.get(Calendar.MINUTE), true).show();
	}
}
