package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class AddVitalSaveFinishCallback extends SaveCallback {

    final AddVitalMainActivity activity;

    AddVitalSaveFinishCallback(AddVitalMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the screen only after a successful save; on error the screen stays open.
     */
    @Override
    public void done(AVException avException) {
        if(avException==null){
            activity.finish();
        }
    }
}
