/*
 * Runs after a Remind has been saved. It deletes that remind's pending RemindDetail rows in the
 * background. It then hands the alarm ids on, so that CancelAlarmDeleteCallback can cancel the
 * matching alarms once the deletion finishes.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.SaveCallback;

import java.util.Set;

/**
 * Holds everything the follow-up steps need: the activity, the remind whose details are cleared,
 * and the alarm ids to cancel later.
 */
class ClearPendingDetailsCallback extends SaveCallback {
    final AddDrugFriendActivity activity;
    private final String userObjectId;
    private final AVObject remind;
    private final Set alarmIds;

    ClearPendingDetailsCallback(AddDrugFriendActivity activity,
                                String userObjectId, AVObject remind, Set alarmIds) {
        this.activity = activity;
        this.userObjectId = userObjectId;
        this.remind = remind;
        this.alarmIds = alarmIds;
    }

    @Override
    public void done(AVException e) {
        // The delete runs when the save succeeded. It also runs when userObjectId is null or
        // empty, even if the save reported an error. A save error with a non-empty userObjectId
        // skips both the delete and the alarm cancelling.
        if (e == null || userObjectId == null || userObjectId.length() <= 0) {
            AVQuery<AVObject> deleteDetailsQuery = new AVQuery<AVObject>(
                    "RemindDetail");
            // Only rows for this remind with the pending status value are deleted; rows in any
            // other status are kept.
            deleteDetailsQuery.whereEqualTo("remind", remind);
            deleteDetailsQuery.whereEqualTo("status", "未服");
            deleteDetailsQuery
                    .deleteAllInBackground(new CancelAlarmDeleteCallback(
                            this, alarmIds));
        }
    }
}
