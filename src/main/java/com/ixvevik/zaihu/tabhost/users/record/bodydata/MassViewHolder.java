/*
 * Caches one mass row's date and value text views, which MassAdapter fills in.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.widget.TextView;

class MassViewHolder{
	final MassAdapter adapter;
	
	MassViewHolder(MassAdapter adapter){
		this.adapter = adapter;
	}
	TextView dateText;
	TextView valueText;
}
