package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

import android.widget.Toast;

/**
 * Finishes the activity once the new DrugFriend is saved; a failed save leaves it open and says
 * 保存失败.
 */
class LinkedUserSaveCallback extends SaveCallback {
    final LinkUserFindCallback parent;

    LinkedUserSaveCallback(LinkUserFindCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            parent.activity.finish();
        } else {
            Toast.makeText(parent.activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
