/*
 * Runs after the background Remind delete. Whether or not e is null, it opens DrugKitMainActivity
 * and finishes the notify screen.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class DeleteDoneCallback extends DeleteCallback {
	final ConfirmDeleteClickListener listener;

	DeleteDoneCallback(ConfirmDeleteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void done(AVException e) {
		Intent intent = new Intent(listener.activity, DrugKitMainActivity.class);
		listener.activity.startActivity(intent);
		listener.activity.finish();
	}
}
