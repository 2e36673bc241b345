/*
 * Keeps the pregnancy yes/no buttons of MeMainActivity mutually exclusive. The clicked one gets
 * the selected background and white text, and the other gets the normal background with text
 * colour 0xfff5a2a7. inPregnancy is set to "是" or "否" and the profile is flagged as modified.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.graphics.Color;
import android.view.View;

import com.ixvevik.zaihu.R;

class PregnancyToggleListener implements View.OnClickListener {

        final MeMainActivity activity;

        PregnancyToggleListener(MeMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Both cases set modified even on a repeat click of the button already selected; an
            // unknown id falls to default and changes nothing.
            switch (v.getId()) {
            case R.id.pregnant_yes:
                activity.pregnantYesButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_selected);
                activity.pregnantYesButton.setTextColor(Color.WHITE);
                activity.pregnantNoButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_normal);
                activity.pregnantNoButton.setTextColor(0xfff5a2a7);
                activity.inPregnancy = "是";
                activity.modified = 1;
                break;
            case R.id.pregnant_no:
                activity.pregnantNoButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_selected);
                activity.pregnantNoButton.setTextColor(Color.WHITE);
                activity.pregnantYesButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_normal);
                activity.pregnantYesButton.setTextColor(0xfff5a2a7);
                activity.inPregnancy = "否";
                activity.modified = 1;
                break;
            default:
                break;
            }
        }
    }
