/*
 * Finishes the life-time activity once the background save succeeds; on a failed save the page
 * stays open and the error is dropped.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class SaveLifeTimeCallback extends SaveCallback {
	final SaveLifeTimeDialogListener saveListener;

	// 实例化保存数据的类
	SaveLifeTimeCallback(SaveLifeTimeDialogListener saveListener) {
		this.saveListener = saveListener;
	}

	@Override
	public void done(AVException ex) {
		// 保存成功后关闭页面
		if (ex == null) {
			this.saveListener.activity.finish();
		}
	}
}
