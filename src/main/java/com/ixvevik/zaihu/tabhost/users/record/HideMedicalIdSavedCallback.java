/*
 * After the hide save succeeds, opens MainActivity and finishes the medical ID screen so it does
 * not stay open behind it. A failed save leaves the screen as it is, with no message.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.MainActivity;

class HideMedicalIdSavedCallback extends SaveCallback {
    final HideMedicalIdQueryCallback parent;

    HideMedicalIdSavedCallback(HideMedicalIdQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Intent intent = new Intent(this.parent.activity, MainActivity.class);
            this.parent.activity.startActivity(intent);
            this.parent.activity.finish();
        }
    }
}
