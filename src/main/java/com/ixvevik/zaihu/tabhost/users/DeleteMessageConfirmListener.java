/*
 * Positive-button handler for the single-message delete dialog. It takes the objectId stored under
 * "id" in the activity's item at the long-pressed position and fetches that RemindMessage in the
 * background. DeleteMessageCallback then finishes the delete.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.content.DialogInterface;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

class DeleteMessageConfirmListener implements DialogInterface.OnClickListener {
    final MessageItemLongClickListener listener;
    private final int position;

    DeleteMessageConfirmListener(MessageItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String objectId = (String) listener.activity.items.get(position).get("id");
        AVQuery<AVObject> query = new AVQuery<>("RemindMessage");
        query.getInBackground(objectId, new DeleteMessageCallback(this));
    }
}
