/*
 * Reports a finished delete. On success it shows 删除成功 and closes the detail screen; on an error it
 * does nothing, so the screen and dialog stay open.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class DeleteRecordCallback extends DeleteCallback{
	final MeasurementDetailMainActivity activity;
	
	DeleteRecordCallback(MeasurementDetailMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void done(AVException avException) {
		if(avException == null){
			Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
