/*
 * Handles taps on the gender, pregnancy and lactation choice icons of AddDrugFriendActivity. Each
 * tap writes the chosen text value into the activity's fields and swaps icon images. Each pair of
 * icons acts as a single choice: the activity's reset method clears the pair before the tapped
 * icon is highlighted.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.view.View;

import com.ixvevik.zaihu.R;

class AddDrugFriendClickListener implements View.OnClickListener {
	final AddDrugFriendActivity activity;

	AddDrugFriendClickListener(AddDrugFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Choosing female shows the pregnancy and lactation rows, and choosing male hides them, so
		// those two questions are offered only after a female choice.
		switch (view.getId()) {
		case R.id.gender_male_icon:
			activity.gender = "男";
			activity.resetGenderIcons();
			activity.maleIcon.setImageResource(R.drawable.male_select);
			activity.pregnantContainer.setVisibility(View.GONE);
			activity.lactationContainer.setVisibility(View.GONE);
			break;
		case R.id.gender_female_icon:
			activity.gender = "女";
			activity.resetGenderIcons();
			activity.femaleIcon.setImageResource(R.drawable.sex_male_select);
			activity.pregnantContainer.setVisibility(View.VISIBLE);
			activity.lactationContainer.setVisibility(View.VISIBLE);
			break;
		case R.id.pregnant_true_icon:
			activity.resetPregnantIcons();
			activity.pregnant = "是";
			activity.pregnantYesIcon.setImageResource(R.drawable.area_1_select);
			break;
		case R.id.pregnant_false_icon:
			activity.resetPregnantIcons();
			activity.pregnant = "否";
			activity.pregnantNoIcon.setImageResource(R.drawable.doll_dog);
			break;
		case R.id.lactation_true_icon:
			activity.resetLactationIcons();
			activity.lactation = "是";
			activity.lactationYesIcon
					.setImageResource(R.drawable.area_1_select);
			break;
		case R.id.lactation_false_icon:
			activity.resetLactationIcons();
			activity.lactation = "否";
			activity.lactationNoIcon.setImageResource(R.drawable.doll_dog);
			break;
		default:
			break;
		}
	}
}
