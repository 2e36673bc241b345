/*
 * Worker that runs off the UI thread and marks every message in the activity's items list as
 * deleted on the server. Afterwards it reloads the list and sends message 1 to the activity's
 * handler to signal that it is done.
 */
package com.ixvevik.zaihu.tabhost.users;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

class DeleteAllMessagesRunnable implements Runnable {
    final DeleteAllConfirmListener listener;

    DeleteAllMessagesRunnable(DeleteAllConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        for (int i = 0; i < listener.listener.activity.items.size(); i++) {
            String objectid = (String) listener.listener.activity.items.get(i).get("id");
            AVQuery<AVObject> message = new AVQuery<>("RemindMessage");
            try {
                // Each fetch and save blocks in turn. The record's status field is changed rather
                // than the object being removed. If one item fails, the error is printed and the
                // loop goes on to the next.
                AVObject obj = message.get(objectid);
                obj.put("status", "已删除");
                obj.save();
            } catch (AVException e) {
                e.printStackTrace();
            }
        }
        listener.listener.activity.loadMessages();
        listener.listener.activity.handler.sendEmptyMessage(1);
    }
}
