/*
 * Keeps one row's date and value views so recycled rows skip findViewById.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.widget.TextView;

class BodyfatViewHolder {
	TextView dateView;
	TextView valueView;
	
	final BodyfatListAdapter adapter;
	BodyfatViewHolder(BodyfatListAdapter adapter) {
		this.adapter = adapter;
	}
}
