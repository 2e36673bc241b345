/*
 * Shows a confirm dialog for one reminder. Only the button labelled to confirm hands the reminder
 * to SkipConfirmListener. The other button has a null listener, so it only closes the dialog and
 * nothing is skipped.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.AlertDialog;
import android.view.View;

import com.ixvevik.zaihu.model.Medicine;

/**
 * The skip icon: asks before the next dose is skipped.
 */
class SkipDoseClickListener implements View.OnClickListener {
	final RemindListAdapter adapter;
	private final Medicine reminder;

	SkipDoseClickListener(RemindListAdapter adapter, Medicine reminder) {
		this.adapter = adapter;
		this.reminder = reminder;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(this.adapter.context).setMessage("你确定？按时用药才能好得快哦~")
				.setNegativeButton("确定", new SkipConfirmListener(this.adapter, reminder))
				.setPositiveButton("取消", null).show();
	}
}
