/*
 * Rebuilds the blood-pressure list when a message with what 0 arrives. It sorts the activity's
 * shared records newest first, wraps them in a new adapter of view type 1, and sets that adapter
 * on the list view.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

class BloodPressureHandler extends Handler {

    final BodyDataBloodPressureMainActivity activity;

    BloodPressureHandler(BodyDataBloodPressureMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 0) {
            Collections.sort(activity.records, new BloodPressureDateComparator(activity));
            activity.adapter = new VitalListAdapter(
                    activity.records, activity, 1
            );
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
