/*
 * Opens DrugDetailActivity for a reminder's drug, passing its brand as the "title" extra and
 * starting it from the tapped view's context rather than the adapter's.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.content.Intent;
import android.view.View;

import com.ixvevik.zaihu.model.Medicine;
import com.ixvevik.zaihu.tabhost.drug.DrugDetailActivity;

class DrugDetailClickListener implements android.view.View.OnClickListener {

	final ReminderListAdapter outer;
	private final Medicine remind;
	
	DrugDetailClickListener(ReminderListAdapter outer, Medicine remind) {
		this.outer = outer;
		this.remind = remind;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(view.getContext(), DrugDetailActivity.class);
		intent.putExtra("title", remind.getBrand());
		view.getContext().startActivity(intent);
	}
}
