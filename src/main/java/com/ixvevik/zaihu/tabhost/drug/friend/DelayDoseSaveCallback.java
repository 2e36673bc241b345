/*
 * When the background save of a Remind row finishes, sends message 1 to the adapter's
 * refreshHandler, whether or not e holds an error.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class DelayDoseSaveCallback extends SaveCallback {

	final DelayDoseTask task;
	
	DelayDoseSaveCallback(DelayDoseTask task) {
		this.task = task;
	}
	
	@Override
	public void done(AVException e) {
		task.outer.refreshHandler.sendEmptyMessage(1);
	}
}
