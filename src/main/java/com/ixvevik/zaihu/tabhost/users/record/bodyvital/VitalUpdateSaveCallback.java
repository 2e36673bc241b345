package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class VitalUpdateSaveCallback extends SaveCallback {

    final AddVitalMainActivity activity;

    VitalUpdateSaveCallback(AddVitalMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the screen only when the save succeeds; on error it stays open without any notice.
     */
    @Override
    public void done(AVException avException) {
        if(avException==null){
            activity.finish();
        }
    }
}
