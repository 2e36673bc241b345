/*
 * Deletes every RemindDetail of the given Remind that is still in status "未服", in the background
 * and with no completion callback. SaveRemindTask.cancelAlarms calls done directly with the
 * fetched Remind and a null error, so e is never checked.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;

class ClearDetailsCallback extends GetCallback<AVObject> {
    final SaveRemindTask task;

    ClearDetailsCallback(SaveRemindTask task) {
        this.task = task;
    }

    @Override
    public void done(AVObject avObject, AVException e) {
        AVQuery<AVObject> innerQuery = new AVQuery<AVObject>("RemindDetail");
        innerQuery.whereEqualTo("remind", avObject);
        innerQuery.whereEqualTo("status", "未服");
        innerQuery.deleteAllInBackground(null);
    }
}
