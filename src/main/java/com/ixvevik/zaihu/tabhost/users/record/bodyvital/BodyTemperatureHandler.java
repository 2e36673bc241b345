/*
 * Rebuilds the temperature list when a message with what 0 arrives. It sorts the activity's shared
 * records newest first and sets a new adapter of view type 4, which adds the ℃ unit, on the list
 * view.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

class BodyTemperatureHandler extends Handler {

    final BodyDataTemperatureMainActivity activity;

    BodyTemperatureHandler(BodyDataTemperatureMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 0) {
            Collections.sort(activity.records, new BodyTemperatureDateComparator(activity));
            activity.adapter = new VitalListAdapter(
                    activity.records, activity, 4
            );
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
