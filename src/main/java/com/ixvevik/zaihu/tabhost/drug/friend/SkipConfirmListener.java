/*
 * Handles the confirm button of the skip dialog. It passes the reminder to the adapter's
 * recordDoseTaken with null as the time, then shows a short toast in the adapter's context.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ixvevik.zaihu.model.Medicine;

class SkipConfirmListener implements DialogInterface.OnClickListener {

	final SkipDoseClickListener outer;
	private final Medicine remind;

	SkipConfirmListener(SkipDoseClickListener outer, Medicine remind) {
		this.outer = outer;
		this.remind = remind;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.outer.recordDoseTaken(remind, null); 
		Toast.makeText(outer.outer.context, "就这样跳过了~呜呜~",
				Toast.LENGTH_SHORT).show();
	}
}
