/*
 * Main-thread handler for the health-data fetch. On message 1 it shows the first tab and closes
 * the loading dialog if it is still up.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.os.Handler;
import android.os.Message;

class HealthDataHandler extends Handler {
    final HealthDataMainActivity activity;

    HealthDataHandler(HealthDataMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        //处理返回结果
        if (msg.what == 1) {
            // Nothing is done once the activity is finishing.
            if (activity.isFinishing()) {
                return;
            }
            activity.switchTab(0);
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
