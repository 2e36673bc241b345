/*
 * Delayed load-more step. It rechecks the network and ends the list's refresh and load states
 * either way. It then fetches the next page through loadNextPage, or shows a "请检查网络设置" toast when
 * offline.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

class InformationFragment2LoadMoreTask implements Runnable {


	final InformationFragment2 fragment;

	InformationFragment2LoadMoreTask(InformationFragment2 host) {
		fragment = host;
	}

	@Override
	public void run() {
		fragment.checkNetwork();
		if (fragment.networkAvailable) {
			fragment.finishRefresh();
			fragment.loadNextPage();
		} else {
			fragment.finishRefresh();
			Toast.makeText(fragment.getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
					.show();
		}

	}
	

}
