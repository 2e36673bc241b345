/*
 * Stores a successfully fetched object as the activity's remindObject; SaveRemindTask later reads
 * its object id and "name" for friend reminders.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

class PatientCallback extends GetCallback<AVObject> {
    final AddDrugActivity2 activity;

    PatientCallback(AddDrugActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVObject remindObject, AVException e) {
        if (e == null) {
            activity.remindObject = remindObject;
        }
    }
}
