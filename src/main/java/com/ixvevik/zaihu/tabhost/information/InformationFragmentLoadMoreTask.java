/*
 * Runs a delayed pull-up: checks the network again and ends the list's loading indicators either
 * way. It then loads the next page, or shows a "check network settings" toast when offline.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

class InformationFragmentLoadMoreTask implements Runnable {
	final InformationFragment fragment;
	InformationFragmentLoadMoreTask(InformationFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.checkNetwork();
		if (fragment.networkAvailable == true) {
			fragment.stopListLoading();
			fragment.loadNextPage();
		} else {
			fragment.stopListLoading();
			Toast.makeText(fragment.getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
