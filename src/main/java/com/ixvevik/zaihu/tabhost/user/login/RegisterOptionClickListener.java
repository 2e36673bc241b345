/*
 * Routes taps on the register screen's choice icons: one pair sets the biological sex, and two
 * yes/no pairs set the pregnancy and lactation answers. Each case calls the activity's matching
 * update method before setting the tapped icon's selected image, so the new image is the last one
 * written to that icon.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.view.View;

import com.ixvevik.zaihu.R;

class RegisterOptionClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterOptionClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The id named male_icon_alt stores 男 and hides the pregnancy and lactation rows, while
		// the id named male_icon stores 女 and shows them.
		case R.id.regist_sex_male_icon_alt:
			activity.biologicalSex = "男";
			activity.updateSexIcons();
			activity.sexMaleIconAlt.setImageResource(R.drawable.man_select);
			activity.pregnancyLayout.setVisibility(View.GONE);
			activity.lactationLayout.setVisibility(View.GONE);
			break;
		case R.id.regist_sex_male_icon:
			activity.biologicalSex = "女";
			activity.updateSexIcons();
			activity.sexMaleIcon.setImageResource(R.drawable.woman_select);
			activity.pregnancyLayout.setVisibility(View.VISIBLE);
			activity.lactationLayout.setVisibility(View.VISIBLE);
			break;
		// Pregnancy and lactation answers store 是 or 否. Ids that are not listed fall through the
		// switch and have no effect.
		case R.id.in_pregnancy_icon_yes:
			activity.updatePregnancyIcons();
			activity.inPregnancyValue = "是";
			activity.inPregnancyYesIcon.setImageResource(R.drawable.yes_select);
			break;
		case R.id.in_pregnancy_icon_no:
			activity.updatePregnancyIcons();
			activity.inPregnancyValue = "否";
			activity.inPregnancyNoIcon.setImageResource(R.drawable.no_select);
			break;
		case R.id.in_locatation_icon_yes:
			activity.updateLactationIcons();
			activity.inLactationValue = "是";
			activity.inLactationYesIcon.setImageResource(R.drawable.yes_select);
			break;
		case R.id.in_locatation_icon_no:
			activity.updateLactationIcons();
			activity.inLactationValue = "否";
			activity.inLactationNoIcon.setImageResource(R.drawable.no_select);
			break;
		}
	}
}
