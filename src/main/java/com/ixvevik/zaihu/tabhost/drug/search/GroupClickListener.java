/*
 * Consumes every tap on a result group header by returning true, so the default expand and
 * collapse never runs and groups stay as expandAll left them.
 */
package com.ixvevik.zaihu.tabhost.drug.search;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

class GroupClickListener implements OnGroupClickListener {
	final SearchResultMainActivity activity;

	GroupClickListener(SearchResultMainActivity searchResultMainActivity) {
		activity = searchResultMainActivity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
			long id) {
		return true;
	}
}
