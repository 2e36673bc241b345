/*
 * Confirms a successful drug-friend delete with a toast and closes the activity.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class DeleteDrugFriendCallback extends DeleteCallback {
    final DeleteDrugFriendGetCallback parent;

    DeleteDrugFriendCallback(DeleteDrugFriendGetCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        // On failure no message is shown and the activity stays open.
        if (e == null) {
            Toast.makeText(parent.activity, "删除成功", Toast.LENGTH_SHORT).show();
            parent.activity.finish();
        }
    }
}
