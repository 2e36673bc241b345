/*
 * Handles taps on the six icon choices when adding a drug friend. The tapped icon is highlighted
 * and its index is recorded. The saving code stores that index as the friend's icon field.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.view.View;

import com.ixvevik.zaihu.R;

class IconSelectClickListener implements View.OnClickListener {
    final AddDrugFriendActivity activity;

    IconSelectClickListener(AddDrugFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each case first calls resetOptionIcons to clear the other highlights, so only one icon
        // appears selected. It then swaps in the selected drawable and sets iconIndex to a value
        // from 0 (default) to 5.
        switch (v.getId()) {
            case R.id.family_icon_default:
                activity.resetOptionIcons();
                activity.iconDefault.setImageResource(R.drawable.nurse_selected);
                activity.iconIndex = 0;
                break;
            case R.id.family_icon_1:
                activity.resetOptionIcons();
                activity.icon1.setImageResource(R.drawable.option_selected_01);
                activity.iconIndex = 1;
                break;
            case R.id.family_icon_2:
                activity.resetOptionIcons();
                activity.icon2.setImageResource(R.drawable.option_selected_02);
                activity.iconIndex = 2;
                break;
            case R.id.family_icon_3:
                activity.resetOptionIcons();
                activity.icon3.setImageResource(R.drawable.option_selected_03);
                activity.iconIndex = 3;
                break;
            case R.id.family_icon_4:
                activity.resetOptionIcons();
                activity.icon4.setImageResource(R.drawable.option_selected_04);
                activity.iconIndex = 4;
                break;
            case R.id.family_icon_5:
                activity.resetOptionIcons();
                activity.icon5.setImageResource(R.drawable.option_selected_05);
                activity.iconIndex = 5;
                break;

            // Taps from any other view leave iconIndex and the highlights unchanged.
            default:
                break;
        }
    }

}
