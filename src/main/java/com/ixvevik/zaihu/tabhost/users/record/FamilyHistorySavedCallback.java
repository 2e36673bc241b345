/*
 * Ends the family-history save. On success it finishes the activity held by the parent callback.
 * On failure it keeps the form open and shows a save-failed toast.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.widget.Toast;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class FamilyHistorySavedCallback extends SaveCallback {
    final FamilyHistoryQueryCallback parent;

    FamilyHistorySavedCallback(FamilyHistoryQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            this.parent.activity.finish();
        } else {
            Toast.makeText(this.parent.activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
