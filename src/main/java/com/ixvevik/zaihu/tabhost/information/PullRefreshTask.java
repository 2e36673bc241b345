package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.ArrayList;

class PullRefreshTask implements Runnable {


	final InformationFragment2 fragment;

	PullRefreshTask(InformationFragment2 host) {
		fragment = host;
	}

	/**
	 * Rechecks the network when the task runs, 1 s after the gesture, and stops the indicators on
	 * both paths.
	 */
	@Override
	public void run() {
		fragment.finishRefresh();
		fragment.checkNetwork();
		if (fragment.networkAvailable) {
			fragment.finishRefresh();
			// A new list is assigned before reloadArticles, so its callback appends to an empty
			// list.
			fragment.articles = new ArrayList<ArticleDetail>();
			fragment.reloadArticles();
		} else {
			fragment.finishRefresh();
			Toast.makeText(fragment.getActivity(), "请检查网络设置", Toast.LENGTH_SHORT)
					.show();
		}

	}
	

}
