package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

/**
 * Fills a fetched record as a self-history entry.
 */
class SelfHistoryQueryCallback extends GetCallback<AVObject> {
    final AddMedicalHistoryMainActivity activity;
    private final String disease;

    SelfHistoryQueryCallback(AddMedicalHistoryMainActivity activity, String disease) {
        this.activity = activity;
        this.disease = disease;
    }

    @Override
    public void done(AVObject aVObject, AVException aVException) {
        if (aVException == null) {
            // Mirrors the family callback. Here the family fields are blanked, and date and status
            // come from the activity's current picks.
            aVObject.put("user", this.activity.currentUser);
            aVObject.put("type", "self");
            aVObject.put("date", this.activity.dateText);
            aVObject.put("disease", this.disease);
            aVObject.put("isCured", this.activity.cureStatus);
            aVObject.put("familyMember", "");
            aVObject.put("familialDisease", "");
            aVObject.saveInBackground(new SelfHistorySavedCallback(this));
        }
    }
}
