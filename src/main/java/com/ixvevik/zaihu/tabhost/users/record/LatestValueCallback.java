/*
 * On success with results, copies the last record's "value" field into the activity's objectId. It
 * posts message 0 to the handler whether or not the query succeeded.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class LatestValueCallback extends FindCallback<AVObject> {

	final MedicalIDDetailActivity activity;
	
	LatestValueCallback(MedicalIDDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void done(List<AVObject> records, AVException e) {
		if (e == null && records.size() > 0) {
    	    activity.objectId = records.get(records.size()-1).getString("value");
    	}
    	activity.message.what = 0;
        activity.handler.sendMessage(activity.message);
        // A Message cannot be sent twice, so a fresh one is obtained for the next callback that
        // reuses activity.message.
        activity.message = activity.handler.obtainMessage();
	}

}
