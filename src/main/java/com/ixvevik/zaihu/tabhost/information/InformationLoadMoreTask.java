/*
 * Load-more step posted by onLoadMore: it checks the network again and ends the animation either
 * way. Online, it queries the next page; offline, it shows a network-settings toast.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

class InformationLoadMoreTask implements Runnable {
	final InformationListFragment2 owner;

	InformationLoadMoreTask(InformationListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.checkNetwork();
		if (owner.hasNetwork) {
			owner.stopLoading();
			owner.loadNextPage();
		} else {
			owner.stopLoading();
			Toast.makeText(owner.getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
}
