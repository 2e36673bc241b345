/*
 * On message 0, sorts the waistline records newest first and sets a new WaistlineAdapter over them
 * on the list, replacing the previous adapter. Other message codes are ignored.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

class WaistlineHandler extends Handler{
	final BodyDataWaistlineMainActivity activity;
	
	WaistlineHandler(BodyDataWaistlineMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg){
		if(msg.what == 0){
			Collections.sort(activity.records, new WaistlineDateComparator(activity));
			activity.adapter = new WaistlineAdapter(activity, activity.records, activity);
			activity.listView.setAdapter(activity.adapter);
		}
	}
}
