/*
 * Hides the medical ID. It takes the first document the query returns, sets isShowMedicalID to "否"
 * and saves it, leaving the result to HideMedicalIdSavedCallback.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class HideMedicalIdQueryCallback extends FindCallback<AVObject> {
    final CreateMedicalIDMainActivity activity;

    HideMedicalIdQueryCallback(CreateMedicalIDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e == null) {
            // At least one document is needed here; on an empty result list.get(0) throws
            // IndexOutOfBoundsException.
            AVObject document = list.get(0);
            document.put("isShowMedicalID", "否");
            document.saveInBackground(new HideMedicalIdSavedCallback(this));
        }
    }
}
