/*
 * Groups the image, text and layout views of one list row in plain fields, along with the
 * ReminderListAdapter that created it.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DrugFriendViewHolder {
	final ReminderListAdapter outer;
	
	DrugFriendViewHolder(ReminderListAdapter outer) {
		this.outer = outer;
	}

	ImageView icon;
	TextView name;
	TextView gender;
	TextView age;
	TextView tel;
	LinearLayout pregnantLayout;
	LinearLayout locationLayout;
	ImageView pregnantIcon;
	ImageView genderIcon;
	ImageView statusIcon;
	ImageView actionIcon;
	TextView countText;
}
