/*
 * Fills a fetched history object as a self entry with the activity's date text and cure status
 * plus the disease given to the constructor. The family fields are blanked before a background
 * save, and SelfHistorySavedCallback closes the screen on success. A failed fetch does nothing.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

class SelfHistoryQueryCallback extends GetCallback<AVObject> {
    final AddMedicalHistoryMainActivity activity;
    private final String disease;

    SelfHistoryQueryCallback(AddMedicalHistoryMainActivity activity, String disease) {
        this.activity = activity;
        this.disease = disease;
    }

    @Override
    public void done(AVObject history, AVException e) {
        if (e == null) {
            history.put("user", this.activity.currentUser);
            history.put("type", "self");
            // dateText and cureStatus are read when the fetch returns, so they hold whatever the
            // picker and toggle last set.
            history.put("date", this.activity.dateText);
            history.put("disease", this.disease);
            history.put("isCured", this.activity.cureStatus);
            history.put("familyMember", "");
            history.put("familialDisease", "");
            history.saveInBackground(new SelfHistorySavedCallback(this));
        }
    }
}
