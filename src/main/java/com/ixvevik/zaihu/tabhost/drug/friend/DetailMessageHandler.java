/*
 * Turns message codes from background callbacks into list updates on the detail screen's Handler
 * thread.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DetailMessageHandler extends Handler {
    final DrugFriendDetailActivity activity;

    DetailMessageHandler(DrugFriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 means an item was added to the list. Code 2 shows the list. Code 3 refreshes the
        // list and hides it, which is used when loading fails or finds nothing.
        if (msg.what == 1) {
            activity.friendAdapter.notifyDataSetChanged();
        } else if (msg.what == 2) {
            activity.notifyListView.setVisibility(View.VISIBLE);
        } else if (msg.what == 3) {
            activity.friendAdapter.notifyDataSetChanged();
            activity.notifyListView.setVisibility(View.GONE);
        }
    }
}
