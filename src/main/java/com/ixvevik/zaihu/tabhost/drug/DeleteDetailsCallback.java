/*
 * Second step of the delete chain that TakeDrugActivity3MarkDeletedCallback starts: it takes the
 * fetched Remind and deletes its RemindDetail rows in status "未服" in the background. It then hands
 * completion to FinishAfterDeleteCallback, which closes the activity.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;

class DeleteDetailsCallback extends GetCallback<AVObject> {
    final TakeDrugActivity3MarkDeletedCallback saveCallback;

    DeleteDetailsCallback(TakeDrugActivity3MarkDeletedCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void done(AVObject avObject, AVException e) {
        // If the fetch fails, the chain stops here and the activity stays open.
        if (e != null) {
            return;
        }
        AVQuery<AVObject> innerQuery = new AVQuery<AVObject>("RemindDetail");
        innerQuery.whereEqualTo("remind", avObject);
        innerQuery.whereEqualTo("status", "未服");
        innerQuery.deleteAllInBackground(new FinishAfterDeleteCallback(this));
    }
}
