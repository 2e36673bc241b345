/*
 * Applies data that background work stored in CreateMedicalIDMainActivity's fields to its views,
 * on the thread whose Looper created this handler. Each message only reads those fields, so they
 * must be filled before the matching message is sent.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches UI updates on message codes: 0 rebuilds the contact list, 1 the history list, and 2
 * applies contactExtras.
 */
class CreateMedicalIdHandler extends Handler {
    final CreateMedicalIDMainActivity activity;

    CreateMedicalIdHandler(CreateMedicalIDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Any code other than 0, 1 or 2 is ignored.
        if (message.what == 0) {
            activity.contactAdapter = new ContactListAdapter(activity, activity.contacts, activity);
            activity.contactList.setAdapter(activity.contactAdapter);
        } else if (message.what == 1) {
            activity.historyAdapter = new ContactAdapter(activity, activity.histories, activity);
            activity.historyList.setAdapter(activity.historyAdapter);
        } else if (message.what == 2) {
            activity.setContacts(activity.contactExtras);
        }
    }
}
