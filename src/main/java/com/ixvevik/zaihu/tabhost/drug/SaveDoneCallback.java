package com.ixvevik.zaihu.tabhost.drug;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

/**
 * Returns to the drug kit only when the save succeeded. On an error the screen stays open.
 */
class SaveDoneCallback extends SaveCallback {
	final AddDrugNotifyActivity activity;

	SaveDoneCallback(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			Intent intent = new Intent(activity, DrugKitMainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}
}
