package com.ixvevik.zaihu.tabhost.drug;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ixvevik.zaihu.model.Medicine;

/**
 * Skips the next dose, then shows the toast.
 */
class SkipConfirmListener implements DialogInterface.OnClickListener {
	final RemindListAdapter adapter;
	private final Medicine reminder;

	SkipConfirmListener(RemindListAdapter adapter, Medicine reminder) {
		this.adapter = adapter;
		this.reminder = reminder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A null time marks the dose as skipped.
		this.adapter.skipDose(reminder, null);
		Toast.makeText(this.adapter.context, "就这样跳过了~呜呜~", Toast.LENGTH_SHORT).show();
	}
}
