/*
 * Runs a delayed pull-down: checks the network again and ends the loading indicators. If online,
 * it empties the list and reloads from the top; if offline, it keeps the rows and shows a toast.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

class RefreshTask implements Runnable {
	final InformationFragment fragment;
	RefreshTask(InformationFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.checkNetwork();
		if (fragment.networkAvailable == true) {
			fragment.stopListLoading();
			// keep the list the adapter is bound to
			fragment.items.clear();
			// Redraws at once so the emptied list is shown while the reload runs.
			fragment.adapter.notifyDataSetChanged();
			fragment.reloadFirstPage();
		} else {
			fragment.stopListLoading();
			Toast.makeText(fragment.getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
