/*
 * Rebuilds the heart-rate list on a message with what 0. It sorts the shared records newest first
 * and sets a new adapter of view type 2, which shows a per-minute unit.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

class HeartRateHandler extends Handler {

    final BodyDataHeartRateMainActivity activity;

    HeartRateHandler(BodyDataHeartRateMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 0) {
            Collections.sort(activity.records, new HeartRateDateComparator(activity));
            activity.adapter = new VitalListAdapter(
                    activity.records, activity, 2
            );
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
