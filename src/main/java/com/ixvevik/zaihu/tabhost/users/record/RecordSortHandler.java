/*
 * Handles message 0, which HistoryQueryCallback sends after loading. It sorts the history items
 * newest first and attaches a fresh HistoryAdapter over them to the list. Other codes are ignored.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

class RecordSortHandler extends Handler {
    final SelfMedicalHistoryMainActivity activity;

    RecordSortHandler(SelfMedicalHistoryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            Collections.sort(activity.historyItems, new HistoryDateComparator(activity));
            activity.adapter = new HistoryAdapter(activity, activity.historyItems, activity);
            activity.historyList.setAdapter(activity.adapter);
        }
    }
}
