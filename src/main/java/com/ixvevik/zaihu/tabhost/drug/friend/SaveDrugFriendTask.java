/*
 * Saves a drug friend from the form with blocking queries. It must run off the main thread, since
 * Android rejects network calls there. It loads the friend being edited, or starts a new one. It
 * then looks up a registered user by the entered phone number, copies the form fields, and saves
 * in the background.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

import java.util.List;

class SaveDrugFriendTask implements Runnable {
    final AddDrugFriendActivity activity;

    SaveDrugFriendTask(AddDrugFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Set by find below; a failed get or find ends the task before anything is saved.
        List<AVObject> userList = null;
        AVQuery<AVObject> query = new AVQuery<AVObject>("_User");
        query.whereEqualTo("mobilePhoneNumber", activity.telEdit.getText()
                .toString());
        AVObject patient = new AVObject("DrugFriend");
        AVQuery<AVObject> drugFriendQuery = new AVQuery<AVObject>(
                "DrugFriend");
        try {
            // A null drugFriendId creates a new DrugFriend. Otherwise the existing object is
            // fetched and its fields are overwritten, which keeps its id.
            if (activity.drugFriendId != null) {
                patient = drugFriendQuery.get(activity.drugFriendId);
            }
            userList = query.find();
        } catch (AVException e) {
            e.printStackTrace();
            return;
        }
        // Only the first user with that phone number is linked. No match stores null, which clears
        // any earlier link on an edited friend.
        if (userList != null && userList.size() > 0) {
            patient.put("linkedUser", userList.get(0));
        } else {
            patient.put("linkedUser", null);
        }
        patient.put("name", activity.nameEdit.getText().toString());
        patient.put("gender", activity.gender);
        patient.put("icon", activity.iconIndex);
        patient.put("mobilePhoneNumber", activity.telEdit.getText()
                .toString());
        patient.put("birthday", activity.selectedDate);
        patient.put("inLactation", activity.lactation);
        patient.put("inPregnancy", activity.pregnant);
        // The friend is always assigned to the activity's current user, including when an existing
        // object is edited.
        patient.put("user", activity.currentUser);
        patient.saveInBackground(new SaveDrugFriendCallback(
                this));
    }
}
