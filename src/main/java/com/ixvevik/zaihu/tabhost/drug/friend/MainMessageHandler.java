/*
 * Runs on the main list screen's Handler thread. It reacts to the loading callbacks and decides
 * when to close the progress dialog and attach a fresh PatientListAdapter over drugFriends. The
 * adapter is only built while the dialog is still showing, so later messages do not rebuild it.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainMessageHandler extends Handler {
    final DrugFriendMainActivity activity;

    MainMessageHandler(DrugFriendMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 shows or hides the empty-state icon. When the list is empty, it also closes the
        // dialog, because no status reports will follow.
        if (msg.what == 1) {
            if (activity.drugFriends != null && activity.drugFriends.size() > 0) {
                activity.emptyIcon.setVisibility(View.GONE);
            } else {
                activity.emptyIcon.setVisibility(View.VISIBLE);
                if(activity.progressDialog.isShowing()){
                    activity.progressDialog.dismiss();
                    activity.adapter = new PatientListAdapter(activity, activity,
                            activity.drugFriends);
                    activity.listView.setAdapter(activity.adapter);
                }
            }
        } else if (msg.what == 2) {
            // Code 2 is one friend's status report, and arg1 carries the total expected. With arg1
            // of 3, the third report builds the adapter. loadCount is never reset here, so a
            // reload must clear it first.
            activity.loadCount += 1;
            if (activity.loadCount == msg.arg1) {
                if(activity.progressDialog.isShowing()){
                    activity.progressDialog.dismiss();
                    activity.adapter = new PatientListAdapter(activity, activity,
                            activity.drugFriends);
                    activity.listView.setAdapter(activity.adapter);
                }
            }
        } else if (msg.what == 3) {
            // Code 3 closes the dialog at once. It is used on errors and when no status check
            // runs.
            if(activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
                activity.adapter = new PatientListAdapter(activity, activity, activity.drugFriends);
                activity.listView.setAdapter(activity.adapter);
            }
        }
    }
}
