/*
 * Delayed pull-to-refresh step. It ends the list's refresh states and rechecks the network. When
 * online, it empties articles, redraws the now empty list, and refetches offset rows through
 * reloadArticles. When offline, it shows a "请检查网络设置" toast.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

class PullRefreshTask implements Runnable {


	final InformationFragment2 fragment;

	PullRefreshTask(InformationFragment2 host) {
		fragment = host;
	}

	@Override
	public void run() {
		fragment.finishRefresh();
		fragment.checkNetwork();
		if (fragment.networkAvailable) {
			fragment.finishRefresh();
			// keep the list the adapter is bound to
			fragment.articles.clear();
			fragment.adapter.notifyDataSetChanged();
			// offset is untouched by the clear, so the reload asks for as many rows as were shown
			// before.
			fragment.reloadArticles();
		} else {
			fragment.finishRefresh();
			Toast.makeText(fragment.getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
					.show();
		}

	}
	

}
