/*
 * Caches one hipline row's date and value text views, which HiplineAdapter fills in.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.widget.TextView;

class HiplineViewHolder{
	final HiplineAdapter adapter;
	
	HiplineViewHolder(HiplineAdapter adapter){
		this.adapter = adapter;
	}
	TextView dateText;
	TextView valueText;
}
