package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * Sets the first personal document's isShowMedicalID to the value opposite the one
 * SaveMedicalIdCallback writes.
 */
class HideMedicalIdQueryCallback extends FindCallback<AVObject> {
    final CreateMedicalIDMainActivity activity;

    HideMedicalIdQueryCallback(CreateMedicalIDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException aVException) {
        if (aVException == null) {
            AVObject aVObject = list.get(0);
            aVObject.put("isShowMedicalID", "否");
            aVObject.saveInBackground(new HideMedicalIdSavedCallback(this));
        }
    }
}
