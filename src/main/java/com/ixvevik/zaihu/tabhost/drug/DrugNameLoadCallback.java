package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

/**
 * Like DrugNameCallback, leaves friendObject and the text unchanged when the fetch fails.
 * Concatenation shows a missing name as "null".
 */
class DrugNameLoadCallback extends GetCallback<AVObject> {
    final AddDrugActivity2 activity;

    DrugNameLoadCallback(AddDrugActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVObject avObject, AVException e) {
        if (avObject != null) {
            activity.friendObject = avObject;
            activity.friendTelText.setText(activity.friendObject.get("name") + "");
        }
    }
}
