/*
 * Closes the given ExplainMainActivity when the view it is attached to is clicked.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	
	ExplainMainActivity activity;
	
	FinishOnClickListener(ExplainMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
