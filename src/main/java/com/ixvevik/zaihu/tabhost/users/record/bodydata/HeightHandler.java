/*
 * Receives the message posted once height records have loaded, sorts the activity's records list
 * in place and sets a new adapter over that same list on the list view.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

class HeightHandler extends Handler {
	final BodyDataHeightMainActivity activity;
	
	HeightHandler(BodyDataHeightMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(final Message message) {
		// Other message codes are ignored.
		if (message.what == 0) {
			Collections.sort(activity.records,
					new HeightDateComparator(activity));
			activity.adapter = new HeightListAdapter(activity, activity.records, activity);
			activity.listView.setAdapter(activity.adapter);
		}
	}
}
