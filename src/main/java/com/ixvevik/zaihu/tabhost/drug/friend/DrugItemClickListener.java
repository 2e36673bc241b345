/*
 * Opens the adapter's action dialog for the tapped reminder. It passes both the Medicine and the
 * row position captured when this listener was built.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.view.View;

import com.ixvevik.zaihu.model.Medicine;

class DrugItemClickListener implements android.view.View.OnClickListener {

	final ReminderListAdapter outer;
	private final Medicine remind;
	private final int position;
	
	DrugItemClickListener(ReminderListAdapter outer, Medicine remind, int position) {
		this.outer = outer;
		this.remind = remind;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		outer.showActionDialog(remind, position);
	}
}
