/*
 * Keeps the Rh yes/no buttons of MeMainActivity mutually exclusive. The clicked one gets the
 * selected background and white text, and the other gets the normal background with text colour
 * 0xfff5a2a7. isNegativeBlood is set to "是" or "否" and the profile is flagged as modified.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.graphics.Color;
import android.view.View;

import com.ixvevik.zaihu.R;

class NegativeBloodToggleListener implements View.OnClickListener {

        final MeMainActivity activity;

        NegativeBloodToggleListener(MeMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Both cases set modified even on a repeat click of the button already selected; an
            // unknown id falls to default and changes nothing.
            switch (v.getId()) {
            case R.id.rh_yes:
                activity.rhYesButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_selected);
                activity.rhYesButton.setTextColor(Color.WHITE);
                activity.rhNoButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_normal);
                activity.rhNoButton.setTextColor(0xfff5a2a7);
                activity.isNegativeBlood = "是";
                activity.modified = 1;
                break;
            case R.id.rh_no:
                activity.rhNoButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_selected);
                activity.rhNoButton.setTextColor(Color.WHITE);
                activity.rhYesButton
                        .setBackgroundResource(R.drawable.button_rounded_toggle_normal);
                activity.rhYesButton.setTextColor(0xfff5a2a7);
                activity.isNegativeBlood = "否";
                activity.modified = 1;
                break;
            default:
                break;
            }
        }
    }
