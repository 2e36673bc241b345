/*
 * Closes AddMedataReactionActivity with RESULT_CANCELED and an empty "value" extra, so the caller
 * still receives a result intent on cancel.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ReactionCancelListener implements View.OnClickListener {

	private final AddMedataReactionActivity activity;
	
	ReactionCancelListener(AddMedataReactionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("value", "");
		activity.setResult(Activity.RESULT_CANCELED, intent);
		activity.finish();
	}

}
