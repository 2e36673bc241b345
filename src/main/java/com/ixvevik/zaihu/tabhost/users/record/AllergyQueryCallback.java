/*
 * Handles the lookup of the user's personal document on the allergy screen. With no match it asks
 * the activity to save a new record. With a match it copies the first document and its three
 * allergy fields into the activity. It then posts message 1 so the handler fills the text views.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class AllergyQueryCallback extends FindCallback<AVObject> {
    final ReactionMainActivity activity;

    AllergyQueryCallback(ReactionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e == null) {
            // An empty result means no document exists yet, so saveRecord takes over and nothing
            // is shown.
            if (list.size() == 0) {
                activity.saveRecord();
                return;
            }
            activity.personalDocument = list.get(0);
            activity.firstValue = list.get(0).getString("drugAllergy");
            activity.secondValue = list.get(0).getString("foodAllergy");
            activity.thirdValue = list.get(0).getString("otherAllergy");
            activity.pendingMessage.what = 1;
            activity.handler.sendMessage(activity.pendingMessage);
            // A sent Message belongs to the queue, so a fresh one is obtained for the next send.
            activity.pendingMessage = activity.handler.obtainMessage();
        }
    }
}
