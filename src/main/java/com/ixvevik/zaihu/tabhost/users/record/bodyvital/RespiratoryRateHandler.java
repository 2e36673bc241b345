/*
 * Rebuilds the respiratory-rate list on a message with what 0. It sorts the shared records newest
 * first, builds a new adapter of view type 3 that shows a per-minute unit, and sets it on the list
 * view. Any other message is ignored.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

class RespiratoryRateHandler extends Handler {

    final BodyDataRespiratoryRateMainActivity activity;

    RespiratoryRateHandler(BodyDataRespiratoryRateMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 0) {
            Collections.sort(activity.records, new RespiratoryRateDateComparator(activity));
            activity.adapter = new VitalListAdapter(
                    activity.records, activity, 3
            );
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
