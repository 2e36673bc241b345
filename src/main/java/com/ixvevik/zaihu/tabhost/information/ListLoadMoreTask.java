/*
 * Load-more step for InformationListFragment: it checks the network again and calls finishRefresh
 * either way. It then loads the next page when networkAvailable is true, or shows a toast when it
 * is false.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

class ListLoadMoreTask implements Runnable {
	final InformationListFragment owner;

	ListLoadMoreTask(InformationListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.checkNetwork();
		if (this.owner.networkAvailable) {
			this.owner.finishRefresh();
			this.owner.loadNextPage();
		} else {
			this.owner.finishRefresh();
			Toast.makeText(this.owner.getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
}
