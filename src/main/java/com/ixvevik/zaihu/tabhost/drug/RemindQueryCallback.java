/*
 * Middle step of the delete chain: takes the fetched Remind and deletes its RemindDetail rows
 * whose status is 未服, passing alarmIds on to RemindDeleteCallback.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;

import java.util.Set;

class RemindQueryCallback extends GetCallback<AVObject> {
    final TakeDrugActivity2MarkDeletedCallback parent;
    private final Set alarmIds;

	RemindQueryCallback(TakeDrugActivity2MarkDeletedCallback parent, Set alarmIds) {
		this.parent = parent;
		this.alarmIds = alarmIds;
	}

	@Override
	public void done(AVObject object, AVException exception) {
		// A failed or empty fetch ends the chain here, so no alarms are cancelled and the activity
		// stays open.
		if (exception != null || object == null) {
			return;
		}
		AVQuery<AVObject> detailQuery = new AVQuery<AVObject>("RemindDetail");
		detailQuery.whereEqualTo("remind", object);
		detailQuery.whereEqualTo("status", "未服");
		detailQuery.deleteAllInBackground(new RemindDeleteCallback(this,
				alarmIds));
	}
}
