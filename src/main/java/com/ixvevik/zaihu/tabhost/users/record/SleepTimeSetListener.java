/*
 * Takes the time chosen in the dialog opened by SleepTimeClickListener and reaches the shared
 * activity through that listener's activity field.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class SleepTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final SleepTimeClickListener activity;

	// 实例化重置睡眠时间
	SleepTimeSetListener(SleepTimeClickListener sleepClickListener) {
		this.activity = sleepClickListener;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// The changed flag is set first; the label and sleepTime then both get the same formatTime
		// result.
		this.activity.activity.changed = 1; // 将降值改为1
		this.activity.activity.sleepText.setText(this.activity.activity
				.formatTime(hourOfDay, minute)); // 重设自定义睡眠时间
		this.activity.activity.sleepTime = this.activity.activity.formatTime(
				hourOfDay, minute);
	}
}
