/*
 * When the Remind save ends, successful or not, sends message 1 to the owning adapter's handler.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class TakeSaveCallback extends SaveCallback {

	final RemindTakeTask task;

	TakeSaveCallback(RemindTakeTask remindtasktake) {
		super();
		task = remindtasktake;
	}

	public void done(AVException avexception) {
		task.owner.handler.sendEmptyMessage(1);
	}
	
}
