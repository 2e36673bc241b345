/*
 * Main-thread handler for the message screen. On message 1 it dismisses the activity's progress
 * dialog if that dialog is still showing; any other code is ignored.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.os.Handler;
import android.os.Message;

class MessageMainHandler extends Handler {
    final MessageMainActivity2 activity;

    MessageMainHandler(MessageMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            if (activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
        }
    }
}
