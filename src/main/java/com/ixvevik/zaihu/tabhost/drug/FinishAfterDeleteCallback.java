/*
 * Last step of the delete chain: closes the activity it reaches through DeleteDetailsCallback and
 * TakeDrugActivity3MarkDeletedCallback, whether or not the delete reported an error.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class FinishAfterDeleteCallback extends DeleteCallback {
    final DeleteDetailsCallback fetchCallback;

    FinishAfterDeleteCallback(DeleteDetailsCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    @Override
    public void done(AVException e) {
        fetchCallback.saveCallback.activity.finish();
    }
}
