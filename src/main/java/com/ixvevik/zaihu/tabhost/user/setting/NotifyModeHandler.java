package com.ixvevik.zaihu.tabhost.user.setting;

import android.os.Handler;

/**
 * Handler of the notify mode screen; nothing is sent to it.
 */
class NotifyModeHandler extends Handler {
	final NotifyModeActivity activity;

	NotifyModeHandler(NotifyModeActivity activity) {
		this.activity = activity;
	}
}
