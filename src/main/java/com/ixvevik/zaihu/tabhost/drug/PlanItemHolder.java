/*
 * Caches the four text views of one plan row.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.widget.TextView;

class PlanItemHolder {
	public TextView titleView;
	public TextView valueView;
	public TextView unitView;
	public TextView indexView;
}
