/*
 * Finishes AddMedicalHistoryMainActivity after a successful background save. A failed save leaves
 * the form open without any message.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class FinishSaveCallback extends SaveCallback {
    final AddMedicalHistoryMainActivity activity;

    FinishSaveCallback(AddMedicalHistoryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            this.activity.finish();
        }
    }
}
