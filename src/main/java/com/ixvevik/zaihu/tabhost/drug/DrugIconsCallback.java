/*
 * When the fetch succeeds, stores the fetched object's "drugUseIcons" list on the activity, cast
 * to ArrayList; on an error, drugUseIcons keeps its earlier value.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

import java.util.ArrayList;

class DrugIconsCallback extends GetCallback<AVObject> {
    final AddDrugActivity2 activity;

    DrugIconsCallback(AddDrugActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVObject avObject, AVException e) {
        if (e == null) {
            activity.drugUseIcons = (ArrayList<String>) avObject.getList("drugUseIcons");
        }
    }
}
