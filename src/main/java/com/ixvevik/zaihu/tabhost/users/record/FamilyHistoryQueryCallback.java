/*
 * Fills a fetched history object as a family entry and saves it in the background. The
 * self-history fields are set to empty strings, and the family member and disease given to the
 * constructor are written. FamilyHistorySavedCallback then closes the screen or reports failure. A
 * failed fetch does nothing.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

class FamilyHistoryQueryCallback extends GetCallback<AVObject> {
    final AddMedicalHistoryMainActivity activity;
    private final String familialDisease;
    private final String familyMember;

    FamilyHistoryQueryCallback(AddMedicalHistoryMainActivity activity, String familyMember, String familialDisease) {
        this.activity = activity;
        this.familyMember = familyMember;
        this.familialDisease = familialDisease;
    }

    @Override
    public void done(AVObject history, AVException e) {
        if (e == null) {
            // The record is re-linked to the current user on every save, replacing any earlier
            // owner.
            history.put("user", this.activity.currentUser);
            history.put("type", "family");
            history.put("date", "");
            history.put("disease", "");
            history.put("isCured", "");
            history.put("familyMember", this.familyMember);
            history.put("familialDisease", this.familialDisease);
            history.saveInBackground(new FamilyHistorySavedCallback(this));
        }
    }
}
