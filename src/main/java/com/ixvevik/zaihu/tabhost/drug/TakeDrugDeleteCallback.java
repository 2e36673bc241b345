package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;
import android.widget.Toast;

class TakeDrugDeleteCallback extends DeleteCallback {
    final TakeDrugDetailActivity activity;

	TakeDrugDeleteCallback(TakeDrugDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the screen when the delete succeeds; otherwise closes the loading dialog and says the
	 * delete failed.
	 */
	@Override
	public void done(AVException exception) {
		if (exception != null) {
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.finish();
	}
}
