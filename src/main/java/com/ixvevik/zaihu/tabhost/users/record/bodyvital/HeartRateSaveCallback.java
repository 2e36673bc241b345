package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class HeartRateSaveCallback extends SaveCallback {

    final HeartRateFetchCallback fetchCallback;

    HeartRateSaveCallback(HeartRateFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    /**
     * Closes the screen whether or not the save failed; the exception is ignored.
     */
    @Override
    public void done(AVException e) {
        fetchCallback.activity.finish();
    }
}
