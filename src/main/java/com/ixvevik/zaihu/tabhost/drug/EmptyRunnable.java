/*
 * Runnable tied to AddDrugNotifyActivity whose run method does nothing.
 */
package com.ixvevik.zaihu.tabhost.drug;

class EmptyRunnable implements Runnable {
	final AddDrugNotifyActivity activity;

	EmptyRunnable(AddDrugNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
