/*
 * Acts as a two-option toggle on the medical-history form. Clicking the cured or uncured view
 * swaps both icons to mark the choice and stores the matching status text in the activity for the
 * later save. Clicks from any other view id change nothing.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.ixvevik.zaihu.R;

import android.view.View;

class CuredStatusClickListener implements View.OnClickListener {
    final AddMedicalHistoryMainActivity activity;

    CuredStatusClickListener(AddMedicalHistoryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_medical_history_cured:
                this.activity.uncuredIcon.setImageResource(R.drawable.no_default);
                this.activity.curedIcon.setImageResource(R.drawable.yes_select);
                // SelfHistoryQueryCallback saves this string as the isCured field.
                this.activity.cureStatus = "已治愈";
                return;
            case R.id.add_medical_history_uncured:
                this.activity.uncuredIcon.setImageResource(R.drawable.no_select);
                this.activity.curedIcon.setImageResource(R.drawable.yes_default);
                this.activity.cureStatus = "未治愈";
                return;
            default:
                return;
        }
    }
}
