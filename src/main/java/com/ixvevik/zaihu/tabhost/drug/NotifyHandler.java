package com.ixvevik.zaihu.tabhost.drug;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Code 1 runs RefreshRunnable on a new thread. Codes 2 and 3 warn that the start or end date lies
 * before today, and code 4 that a save failed.
 */
class NotifyHandler extends Handler {
    NotifyHandler(AddDrugNotifyActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if(msg.what == 1) {
            new Thread(new RefreshRunnable(this.activity)).start();
        }
        else if(msg.what == 2) {
            Toast.makeText(this.activity, "开始日期不能够在今天之前", Toast.LENGTH_SHORT).show();
        }
        else if(msg.what == 3) {
            Toast.makeText(this.activity, "结束日期不能够在今天之前", Toast.LENGTH_SHORT).show();
        }
        else if(msg.what == 4) {
            Toast.makeText(this.activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
    final AddDrugNotifyActivity activity;
}
