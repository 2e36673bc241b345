package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class TakeDrugDeleteCallback extends DeleteCallback {
    final TakeDrugDetailActivity activity;

	TakeDrugDeleteCallback(TakeDrugDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the screen whether or not the delete reported an exception.
	 */
	@Override
	public void done(AVException exception) {
		activity.finish();
	}
}
