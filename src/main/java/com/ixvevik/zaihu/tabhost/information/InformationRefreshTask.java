package com.ixvevik.zaihu.tabhost.information;

import android.widget.Toast;

import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.ArrayList;

/**
 * Pull-to-refresh step. It checks the network again and ends the animation either way. Online, it
 * reloads into a new empty list.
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
			owner.items = new ArrayList<ArticleDetail>();
			owner.reloadPage();
		} else {
			owner.stopLoading();
			Toast.makeText(owner.getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
}
