/*
 * Prefills the medical ID form from the first document the query returns, copying its name and
 * drugInUse fields into the edit boxes. An error or an empty result leaves the form untouched.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class MedicalIdInfoCallback extends FindCallback<AVObject> {
    final CreateMedicalIDMainActivity activity;

    MedicalIdInfoCallback(CreateMedicalIDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e == null && !list.isEmpty()) {
            this.activity.nameEdit.setText(list.get(0).getString("name"));
            this.activity.drugInUseEdit.setText(list.get(0).getString("drugInUse"));
        }
    }
}
