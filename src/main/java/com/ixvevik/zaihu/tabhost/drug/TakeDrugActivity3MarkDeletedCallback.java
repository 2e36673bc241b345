/*
 * First step of the delete chain: once the save succeeds, it fetches the Remind with remindId in
 * the background and passes it to DeleteDetailsCallback. A failed save ends the chain and the
 * activity stays open.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.SaveCallback;

class TakeDrugActivity3MarkDeletedCallback extends SaveCallback {
    final TakeDrugDetailActivity3 activity;
    private final String remindId;

    TakeDrugActivity3MarkDeletedCallback(TakeDrugDetailActivity3 activity, String remindId) {
        this.activity = activity;
        this.remindId = remindId;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            AVQuery<AVObject> query = new AVQuery<AVObject>("Remind");
            query.getInBackground(remindId, new DeleteDetailsCallback(this));
        }
    }
}
