/*
 * Runs after a user lookup and saves a new DrugFriend built from the activity's form fields. When
 * a matching user was found, it is linked. LinkedUserSaveCallback then closes the screen or
 * reports the failure.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class LinkUserFindCallback extends FindCallback<AVObject> {
    final AddDrugFriendActivity activity;

    LinkUserFindCallback(AddDrugFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        // A new object is always created, so this path adds a friend and never edits one.
        AVObject patient = new AVObject("DrugFriend");
        // Only the first result is linked. A lookup error or an empty result still saves the
        // friend, just without linkedUser.
        if (e == null && list != null && list.size() > 0) {
            patient.put("linkedUser", list.get(0));
        }
        patient.put("name", activity.nameEdit.getText().toString());
        patient.put("mobilePhoneNumber", activity.telEdit.getText()
                .toString());
        patient.put("gender", activity.gender);
        patient.put("icon", activity.iconIndex);
        // The birthday is the month-start date stored by BirthdayDateSetListener.
        patient.put("birthday", activity.selectedDate);
        patient.put("inLactation", activity.lactation);
        patient.put("inPregnancy", activity.pregnant);
        patient.put("user", activity.currentUser);
        patient.saveInBackground(new LinkedUserSaveCallback(this));
    }
}
