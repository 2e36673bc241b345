/*
 * Handler for MessageMainActivity that reads the message code but takes no action on any message.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final MessageMainActivity activity;

    MessageHandler(MessageMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
    }
}
