/*
 * A click deletes the record shown on the detail screen by passing the activity's objectId to that
 * activity's deleteRecord.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final VitalDetailsMainActivity activity;

    SaveClickListener(VitalDetailsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteRecord(activity.objectId);
    }
}
