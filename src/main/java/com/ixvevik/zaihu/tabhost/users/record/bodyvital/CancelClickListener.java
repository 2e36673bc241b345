/*
 * Dismisses the detail screen's menu dialog by cancelling it, without touching the record.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final VitalDetailsMainActivity activity;

    CancelClickListener(VitalDetailsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menuDialog.cancel();
    }
}
