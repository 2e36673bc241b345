/*
 * Turns found medical-history records into Address items appended to the activity's
 * historyRecords, then posts message 1 so the handler builds the list adapter.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.Address;

import java.util.List;

class MedicalHistoryListCallback extends FindCallback<AVObject> {

	final MedicalIDDetailActivity activity;
	
	MedicalHistoryListCallback(MedicalIDDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void done(List<AVObject> records, AVException e) {
		// On an error nothing is added and this callback posts no message. Records are appended,
		// not replaced, so running the query twice lists each record twice.
		if (e == null) {
			for (int i = 0; i < records.size(); i++) {
				Address record = new Address();
				record.setName(records.get(i).getObjectId());
				record.setPhone(records.get(i).getString("date"));
				record.setAddress(records.get(i).getString("disease"));
				activity.historyRecords.add(record);
			}
			activity.message.what = 1;
	        activity.handler.sendMessage(activity.message);
	        activity.message = activity.handler.obtainMessage();
		}
	}

}
