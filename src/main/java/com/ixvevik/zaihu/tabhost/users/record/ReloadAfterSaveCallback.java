/*
 * After a successful background save, reloads the life-time activity's document; when the save
 * fails nothing happens.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class ReloadAfterSaveCallback extends SaveCallback {
	final LifeTimeMainActivity activity;

	// 实例化用户信息保存的回调
	ReloadAfterSaveCallback(LifeTimeMainActivity activity) {
		this.activity = activity;
	}

	
	@Override
	// 数据保存成功后刷新页面
	public void done(AVException ex) {
		if (ex == null) {
			this.activity.loadDocument();
		}
	}
}
