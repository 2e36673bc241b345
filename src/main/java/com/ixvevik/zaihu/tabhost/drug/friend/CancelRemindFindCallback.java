/*
 * Takes the unfinished Remind rows found for a deleted drug friend. It passes each one to the
 * activity's markDeleted.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class CancelRemindFindCallback extends FindCallback<AVObject> {
    final DeleteDrugFriendGetCallback parent;

    CancelRemindFindCallback(DeleteDrugFriendGetCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        // On a query error nothing is marked. On success, every returned row is handed over in
        // list order.
        if (e == null) {
            for (int i = 0; i < list.size(); i++) {
                parent.activity.markDeleted(list.get(i));
            }
        } else {
            return;
        }
    }
}
