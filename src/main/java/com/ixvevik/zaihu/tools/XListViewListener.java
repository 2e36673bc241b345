package com.ixvevik.zaihu.tools;

/**
 * Told by {@link XListView} when the user pulls the list down (refresh) or up at its end (load
 * more).
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
