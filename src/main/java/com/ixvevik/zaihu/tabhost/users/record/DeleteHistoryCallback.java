/*
 * Finishes deleting a medical-history record: on success it shows a toast and closes the detail
 * activity; on an error nothing happens and the activity stays open.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class DeleteHistoryCallback extends DeleteCallback {

	final MedicalHistoryDetailActivity activity;
	
	DeleteHistoryCallback(MedicalHistoryDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void done(AVException e) {
		if (e == null) {
			Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}

}
