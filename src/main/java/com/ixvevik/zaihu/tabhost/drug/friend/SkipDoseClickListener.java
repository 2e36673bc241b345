/*
 * Asks for confirmation before a dose is skipped. The skip runs from the negative button, which
 * carries the "确定" label. The positive button carries the "取消" label and only closes the dialog.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.app.AlertDialog;
import android.view.View;

import com.ixvevik.zaihu.model.Medicine;

class SkipDoseClickListener implements View.OnClickListener {
	final ReminderListAdapter outer;
	private final Medicine remind;
	
	SkipDoseClickListener(ReminderListAdapter outer, Medicine remind) {
		this.outer = outer;
		this.remind = remind;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(outer.context);
		builder.setMessage("你确定？按时用药才能好得快哦~");
		builder.setNegativeButton("确定", new SkipConfirmListener(this, remind));
		
		builder.setPositiveButton("取消", new SkipCancelListener(this));
		builder.show();
	}
}
