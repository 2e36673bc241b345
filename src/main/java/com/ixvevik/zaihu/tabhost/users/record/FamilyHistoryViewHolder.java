/*
 * Caches the child views of one family-history row so FamilyHistoryAdapter can rebind a recycled
 * row without looking the views up again.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.widget.LinearLayout;
import android.widget.TextView;

class FamilyHistoryViewHolder {
	final FamilyHistoryAdapter adapter;
	LinearLayout rootLayout;
	LinearLayout hiddenLayout;

	TextView labelView;
	TextView titleView;
	TextView subtitleView;
	TextView contentView;
	TextView footerView;

	FamilyHistoryViewHolder(FamilyHistoryAdapter adapter) {
		this.adapter = adapter;

	}
}
