/*
 * Closes the guide activity when a message with code 1 arrives on this handler; any other code is
 * ignored.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.os.Handler;
import android.os.Message;

class AlarmGuideHandler extends Handler {
    final AlarmGuideActivity activity;

    AlarmGuideHandler(AlarmGuideActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1)
            this.activity.finish();
    }
}
