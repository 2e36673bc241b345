/*
 * Closes the life-time activity when its dialog button is pressed, ignoring which button it was
 * and saving nothing.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
	final LifeTimeMainActivity activity;

	// 实例化管理作息页 不保存编辑结果的点击事件监控
	FinishDialogClickListener(LifeTimeMainActivity activity) {
		this.activity = activity;
	}

	
	@Override
	// 直接关闭当前页面
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
