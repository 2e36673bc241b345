/*
 * Keeps one row's date and value views so recycled rows skip findViewById.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.widget.TextView;

class HeightViewHolder {
	TextView dateView;
	TextView valueView;
	final HeightListAdapter adapter;
	HeightViewHolder(HeightListAdapter adapter) {
		this.adapter = adapter;
	}
}
