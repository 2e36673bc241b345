/*
 * Switches the male/female toggle pair of MeMainActivity. The clicked button gets the selected
 * background and white text, and the other gets the normal background with text colour 0xfff5a2a7.
 * The choice is stored in gender, the profile is flagged as modified, and the pregnancy and
 * lactation rows are shown or hidden to match.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.graphics.Color;
import android.view.View;

import com.ixvevik.zaihu.R;

class GenderToggleListener implements View.OnClickListener {

        final MeMainActivity activity;

        GenderToggleListener(MeMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id; any other id falls to default and changes
            // nothing.
            switch (v.getId()) {
            case R.id.male_button:
                activity.maleButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_selected);
                activity.maleButton.setTextColor(Color.WHITE);
                activity.femaleButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_normal);
                activity.femaleButton.setTextColor(0xfff5a2a7);
                activity.gender = "男";
                // Choosing male hides both rows and resets both answers to "否", so hidden rows
                // cannot carry a "是" into the save.
                activity.pregnancyLayout.setVisibility(View.GONE);
                activity.lactationLayout.setVisibility(View.GONE);
                activity.inLactation = "否";
                activity.inPregnancy = "否";
                activity.modified = 1;
                break;
            case R.id.female_button:
                activity.femaleButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_selected);
                activity.femaleButton.setTextColor(Color.WHITE);
                activity.maleButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_normal);
                activity.maleButton.setTextColor(0xfff5a2a7);
                // Choosing female only reveals the rows again: the earlier answers stay as they
                // are, and the pregnancy and lactation buttons are not restyled here.
                activity.pregnancyLayout.setVisibility(View.VISIBLE);
                activity.lactationLayout.setVisibility(View.VISIBLE);
                activity.gender = "女";
                activity.modified = 1;
                break;
            default:
                break;
            }
        }
    }
