package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

/**
 * Refresh step for InformationListFragment. It checks the network again and ends the animation.
 * Online, it empties the articles list and reloads it.
 */
class ListRefreshTask implements Runnable {
	final InformationListFragment owner;

	ListRefreshTask(InformationListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.checkNetwork();
		if (this.owner.networkAvailable) {
			this.owner.finishRefresh();
			// keep the list the adapter is bound to
			this.owner.articles.clear();
			this.owner.adapter.notifyDataSetChanged();
			this.owner.reloadItems();
		} else {
			this.owner.finishRefresh();
			// A duration of 0 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(this.owner.getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
}
