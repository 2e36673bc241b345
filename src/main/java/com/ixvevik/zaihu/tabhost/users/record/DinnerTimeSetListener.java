/*
 * Takes the time chosen in the dialog opened by DinnerTimeClickListener and reaches the shared
 * activity through that listener's own activity field.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class DinnerTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final DinnerTimeClickListener activity;// dinnerClickListener

	// 实例化晚饭时间重置的类
	DinnerTimeSetListener(DinnerTimeClickListener dinnerClickListener) {
		this.activity = dinnerClickListener;
	}

	// 重置晚饭时间
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// The changed flag is set first; the label and dinnerTime then both get the same
		// formatTime result.
		this.activity.activity.changed = 1; // 降值改为1
		this.activity.activity.dinnerText.setText(this.activity.activity
				.formatTime(hourOfDay, minute)); // 重设自定义晚饭时间
		this.activity.activity.dinnerTime = this.activity.activity.formatTime(
				hourOfDay, minute);
	}
}
