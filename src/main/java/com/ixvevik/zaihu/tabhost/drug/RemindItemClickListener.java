/*
 * RemindListAdapter.getView creates one of these per row, passing that row's reminder and
 * as-needed flag. The flag selects the detail activity, and the reminder travels as the "notifier"
 * extra, started from the adapter's context.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.Intent;
import android.view.View;

import com.ixvevik.zaihu.model.Medicine;

/**
 * Opens the reminder's detail: TakeDrugDetailActivity3 for an as-needed one, else
 * TakeDrugDetailActivity2.
 */
class RemindItemClickListener implements View.OnClickListener {
	/**
	 * Kept for its context, which is the DrugKitMainActivity handed to the adapter's constructor.
	 */
	final RemindListAdapter adapter;
	private final Medicine reminder;
	private final boolean asNeeded;

	RemindItemClickListener(RemindListAdapter adapter, Medicine reminder, boolean asNeeded) {
		this.adapter = adapter;
		this.reminder = reminder;
		this.asNeeded = asNeeded;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.context, asNeeded ? TakeDrugDetailActivity3.class
				: TakeDrugDetailActivity2.class);
		intent.putExtra("notifier", reminder);
		this.adapter.context.startActivity(intent);
	}
}
