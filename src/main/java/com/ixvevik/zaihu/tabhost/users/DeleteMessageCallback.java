/*
 * Finishes a single-message delete. When the RemindMessage fetch succeeds, it sets status to the
 * deleted marker, saves in the background and then reloads the activity's list. A fetch error does
 * nothing.
 */
package com.ixvevik.zaihu.tabhost.users;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;

class DeleteMessageCallback extends GetCallback<AVObject> {
    final DeleteMessageConfirmListener listener;

    DeleteMessageCallback(DeleteMessageConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void done(AVObject avObject, AVException e) {
        if (e == null) {
            avObject.put("status", "已删除");
            avObject.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException saveError) {
                    // The reload runs whether or not the save failed, because saveError is not
                    // checked.
                    listener.listener.activity.loadMessages();
                }
            });
        }
    }
}
