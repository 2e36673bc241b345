/*
 * Turns SaveRemindTask's result messages into UI: 0 shows a completion toast and closes the
 * activity, and -1 shows a failure toast and leaves the activity open.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class ResultHandler extends Handler {
    /**
     * The activity is held weakly so that a queued message does not keep a closed activity in
     * memory; once the reference is cleared, handleMessage does nothing.
     */
    private WeakReference<AddDrugActivity2> activityRef;

    public ResultHandler(AddDrugActivity2 activity) {
        activityRef = new WeakReference<AddDrugActivity2>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        AddDrugActivity2 activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                Toast.makeText(activity,
                        "添加完成", Toast.LENGTH_LONG).show();
                activity.finish();
                break;
            case -1:
                Toast.makeText(activity,
                        "操作失败", Toast.LENGTH_LONG).show();
                break;
        }
        // Runs for every message while the activity exists, so loadingDialog is dismissed on both success and failure.
        activity.loadingDialog.dismiss();
    }
}
