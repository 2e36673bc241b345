package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

/**
 * Pull-to-refresh step. It checks the network again and ends the animation either way. Online, it
 * empties the list and reloads it.
 */
class InformationRefreshTask implements Runnable {
	final InformationListFragment2 owner;

	InformationRefreshTask(InformationListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.checkNetwork();
		if (owner.hasNetwork) {
			owner.stopLoading();
			// keep the list the adapter is bound to
			owner.items.clear();
			owner.adapter.notifyDataSetChanged();
			owner.reloadPage();
		} else {
			owner.stopLoading();
			Toast.makeText(owner.getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
}
