/*
 * First step of the delete chain. After the save succeeds, it fetches the Remind for remindId in
 * the background and passes alarmIds to RemindQueryCallback. A failed save ends the chain and
 * nothing else is done.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.SaveCallback;

import java.util.Set;

class TakeDrugActivity2MarkDeletedCallback extends SaveCallback {
    final TakeDrugDetailActivity2 activity;
    private final String remindId;
    private final Set alarmIds;

	TakeDrugActivity2MarkDeletedCallback(TakeDrugDetailActivity2 activity, String remindId, Set alarmIds) {
		this.activity = activity;
		this.remindId = remindId;
		this.alarmIds = alarmIds;
	}

	@Override
	public void done(AVException exception) {
		if (exception == null) {
			AVQuery<AVObject> query = new AVQuery<AVObject>("Remind");
			query.getInBackground(remindId,
					new RemindQueryCallback(this, alarmIds));
		}
	}
}
