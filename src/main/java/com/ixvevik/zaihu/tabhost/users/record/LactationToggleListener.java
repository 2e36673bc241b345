/*
 * Keeps the lactation yes/no buttons of MeMainActivity mutually exclusive. The clicked one gets
 * the selected background and white text, and the other gets the normal background with text
 * colour 0xfff5a2a7. inLactation is set to "是" or "否" and the profile is flagged as modified.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.graphics.Color;
import android.view.View;

import com.ixvevik.zaihu.R;

class LactationToggleListener implements View.OnClickListener {

        final MeMainActivity activity;

        LactationToggleListener(MeMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Both cases set modified even when the button that is already selected is clicked
            // again; an unknown id falls to default and changes nothing.
            switch (v.getId()) {
            case R.id.lactation_yes:
                activity.lactationYesButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_selected);
                activity.lactationYesButton.setTextColor(Color.WHITE);
                activity.lactationNoButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_normal);
                activity.lactationNoButton.setTextColor(0xfff5a2a7);
                activity.inLactation = "是";
                activity.modified = 1;
                break;
            case R.id.lactation_no:
                activity.lactationNoButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_selected);
                activity.lactationNoButton.setTextColor(Color.WHITE);
                activity.lactationYesButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_normal);
                activity.lactationYesButton.setTextColor(0xfff5a2a7);
                activity.inLactation = "否";
                activity.modified = 1;
                break;
            default:
                break;
            }
        }
    }
