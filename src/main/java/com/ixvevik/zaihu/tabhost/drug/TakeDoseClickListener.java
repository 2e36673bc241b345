package com.ixvevik.zaihu.tabhost.drug;

import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixvevik.zaihu.model.Medicine;

import java.util.Calendar;

/**
 * The check icon: asks the date of the dose, then TimePickerClickListener asks its time.
 */
class TakeDoseClickListener implements View.OnClickListener {
	final RemindListAdapter adapter;
	private final Medicine reminder;

	TakeDoseClickListener(RemindListAdapter adapter, Medicine reminder) {
		this.adapter = adapter;
		this.reminder = reminder;
	}

	@Override
	public void onClick(View view) {
		// The date can be yesterday, today or tomorrow; the time is asked next.
		Calendar calendar = Calendar.getInstance();
		DatePicker picker = new DatePicker(this.adapter.context);
		picker.setCalendarViewShown(false);
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		picker.setMaxDate(calendar.getTimeInMillis());
		calendar.add(Calendar.DAY_OF_MONTH, -2);
		picker.setMinDate(calendar.getTimeInMillis());
		new AlertDialog.Builder(this.adapter.context).setTitle("设置日期").setView(picker)
				.setNeutralButton("完成", new TimePickerClickListener(this.adapter, reminder, picker))
				.show();
	}
}
