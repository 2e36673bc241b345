package com.ixvevik.zaihu.tabhost.users.record;

import android.view.View;

/**
 * Toggles between the two cure-status buttons, swapping both icons.
 */
class CuredStatusClickListener implements View.OnClickListener {
    final AddMedicalHistoryMainActivity activity;

    CuredStatusClickListener(AddMedicalHistoryMainActivity addMedicalHistoryMainActivity) {
        this.activity = addMedicalHistoryMainActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362201:
                this.activity.uncuredIcon.setImageResource(2130837803);
                this.activity.curedIcon.setImageResource(2130838031);
                // This string is what SelfHistoryQueryCallback later saves as isCured.
                this.activity.cureStatus = "已治愈";
                return;
            case 2131362202:
                this.activity.uncuredIcon.setImageResource(2130837804);
                this.activity.curedIcon.setImageResource(2130838030);
                this.activity.cureStatus = "未治愈";
                return;
            // Clicks from any other view leave cureStatus unchanged.
            default:
                return;
        }
    }
}
