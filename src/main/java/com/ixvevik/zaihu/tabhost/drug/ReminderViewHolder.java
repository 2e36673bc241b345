/*
 * Holds the icons, texts and two side layouts of one reminder row, together with the
 * RemindListAdapter passed in at construction.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ReminderViewHolder {

	final RemindListAdapter owner;
	ImageView iconView;
	TextView nameView;
	TextView countView;
	TextView timeView;
	TextView quantityView;
	TextView statusView;
	ImageView checkIcon;
	ImageView deleteIcon;
	ImageView editIcon;
	ImageView arrowIcon;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	
	ReminderViewHolder(RemindListAdapter remindlistadapter) {
		super();
		owner = remindlistadapter;

	}
	
}
