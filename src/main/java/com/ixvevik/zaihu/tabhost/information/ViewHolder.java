/*
 * Caches a row's title, summary and image views so a recycled row skips findViewById; the adapter
 * reference is stored but not read here.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final InformationAdapter adapter;
	ViewHolder(InformationAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView imageView;
	TextView summaryView;
	TextView titleView;
}
