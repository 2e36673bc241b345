/*
 * Finishes the medical-history form once the self entry is stored, reaching it through the fetch
 * callback that started the save. Errors leave the form open.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class SelfHistorySavedCallback extends SaveCallback {
    final SelfHistoryQueryCallback parent;

    SelfHistorySavedCallback(SelfHistoryQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            this.parent.activity.finish();
        }
    }
}
