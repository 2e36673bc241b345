/*
 * Runs once the DrugFriend being removed has been fetched. It finds the current user's unfinished
 * Remind rows for that friend and marks them deleted. It also deletes the friend object itself.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;

class DeleteDrugFriendGetCallback extends GetCallback<AVObject> {
    final AddDrugFriendActivity activity;

    DeleteDrugFriendGetCallback(AddDrugFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(final AVObject object, AVException e) {
        // A failed fetch or a missing object stops here, so neither the reminders nor the friend
        // are touched.
        if (e == null && object != null) {
            AVQuery<AVObject> queryRemind = new AVQuery<AVObject>("Remind");
            queryRemind.whereEqualTo("user", AVUser.getCurrentUser());
            queryRemind.whereEqualTo("patientUser", object);
            queryRemind.whereEqualTo("status", "未完成");
            // The reminder search and the friend delete are started side by side, not chained.
            // Their callbacks may arrive in either order.
            queryRemind
                    .findInBackground(new CancelRemindFindCallback(this));
            object.deleteInBackground(new DeleteDrugFriendCallback(
                    this));
        }
    }
}
