/*
 * After a successful save, calls ReactionMainActivity.loadRecord to load the record again; errors
 * are ignored.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class SaveCompleteCallback extends SaveCallback {
    final ReactionMainActivity activity;

    SaveCompleteCallback(ReactionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.loadRecord();
        }
    }
}
