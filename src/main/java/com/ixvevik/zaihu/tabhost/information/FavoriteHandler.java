/*
 * Handles messages on the thread whose Looper it was created on. Code 0 submits activity.loadTask
 * to the shared executor, code 1 shows a short "取消收藏" toast, and any other code is ignored.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixvevik.zaihu.tools.ExecutorHolder;

class FavoriteHandler extends Handler {
	final InformationDetailActivity activity;

	FavoriteHandler(InformationDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			ExecutorHolder.getExecutor().execute(activity.loadTask);
		} else if (msg.what == 1) {
			Toast.makeText(activity, "取消收藏", Toast.LENGTH_SHORT).show();
		}
	}
}
