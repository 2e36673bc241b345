package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import android.widget.Toast;

class RespiratoryRateSaveCallback extends SaveCallback {

    final RespiratoryRateFetchCallback fetchCallback;

    RespiratoryRateSaveCallback(RespiratoryRateFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    /**
     * Closes the screen only when the save succeeded; on failure it says 保存失败 and the screen
     * stays open with the input kept, as after a failed save of a new record.
     */
    @Override
    public void done(AVException e) {
        if (e != null) {
            Toast.makeText(fetchCallback.activity, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        fetchCallback.activity.finish();
    }
}
