/*
 * Runs after the drug friend for the detail screen has been fetched. It loads that friend's
 * unfinished reminders owned by the current user and hands them to DrugItemLoadCallback.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;

class DetailRemindQueryCallback extends GetCallback<AVObject> {
    final DrugFriendDetailActivity activity;

    DetailRemindQueryCallback(DrugFriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVObject object, AVException e) {
        // Without the friend, patientUser null would list the user's own reminders.
        if (e != null || object == null) {
            activity.handler.sendEmptyMessage(3);
            return;
        }
        // The query filters on three things: rows owned by the current user, for this friend, and
        // still in the unfinished status. DrugItemLoadCallback decides which of them become list
        // items.
        AVQuery<AVObject> query = new AVQuery<AVObject>("Remind");
        query.whereEqualTo("user", activity.currentUser);
        query.whereEqualTo("patientUser", object);
        query.whereEqualTo("status", "未完成");
        query.findInBackground(new DrugItemLoadCallback(this));
    }
}
