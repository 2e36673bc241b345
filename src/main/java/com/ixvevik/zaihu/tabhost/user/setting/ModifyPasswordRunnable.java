package com.ixvevik.zaihu.tabhost.user.setting;

/**
 * Counts from 60 down to 0, one message a second, to the activity's handler.
 */
class ModifyPasswordRunnable implements Runnable {
	final ModifyPasswordActivity activity;

	ModifyPasswordRunnable(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int i = 60; i >= 0; i--) {
			activity.message.what = i;
			activity.handler.sendMessage(activity.message);
			activity.message = activity.handler.obtainMessage();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
