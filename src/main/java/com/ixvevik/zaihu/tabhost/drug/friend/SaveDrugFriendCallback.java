/*
 * Closes the edit screen after the DrugFriend save succeeds. On failure it shows a save-failed
 * toast and keeps the screen open.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

import android.widget.Toast;

class SaveDrugFriendCallback extends SaveCallback {
    final SaveDrugFriendTask task;

    SaveDrugFriendCallback(SaveDrugFriendTask task) {
        this.task = task;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            task.activity.finish();
        } else {
            Toast.makeText(task.activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
