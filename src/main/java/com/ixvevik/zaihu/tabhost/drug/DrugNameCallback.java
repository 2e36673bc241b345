/*
 * When the fetch succeeds, keeps the object as the activity's friendObject and shows its "name"
 * string in friendTelText; on an error, both stay as they were.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

class DrugNameCallback extends GetCallback<AVObject> {
    final AddDrugActivity2 activity;

    DrugNameCallback(AddDrugActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVObject avObject, AVException e) {
        if (e == null) {
            activity.friendObject = avObject;
            activity.friendTelText.setText(activity.friendObject.getString("name"));
        }
    }
}
