/*
 * Holds the views of one patient row plus its adapter; PatientListAdapter fills it once on
 * inflation and fetches it from the row's tag on reuse.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.widget.ImageView;
import android.widget.TextView;

class PatientViewHolder {
	final PatientListAdapter adapter;
	ImageView typeIcon;
	TextView nameText;
	TextView ageText; // 年龄
	ImageView alertIcon; // 异常提示图标
	TextView genderText;// 用户性别
	TextView pregnantText;// 是否怀孕期
	TextView breastfeedText;// 是否哺乳期

	PatientViewHolder(PatientListAdapter adapter) {
		this.adapter = adapter;
	}
}
