/*
 * Converts queried history records into Address items for the self-history screen. Each item
 * carries the object id, date, disease and cure status and is appended to historyItems. It then
 * posts message 0 so RecordSortHandler sorts and shows them. Query errors produce no feedback.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.Address;

import java.util.List;

class HistoryQueryCallback extends FindCallback<AVObject> {
    final SelfMedicalHistoryMainActivity activity;

    HistoryQueryCallback(SelfMedicalHistoryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e == null) {
            for (int i = 0; i < list.size(); i++) {
                Address address = new Address();
                address.setName(list.get(i).getObjectId());
                address.setPhone(list.get(i).getString("date"));
                address.setAddress(list.get(i).getString("disease"));
                address.setCity(list.get(i).getString("isCured"));
                activity.historyItems.add(address);
            }
            activity.pendingMessage.what = 0;
            activity.handler.sendMessage(activity.pendingMessage);
            // The Message just sent now belongs to the queue, so a fresh one is obtained for the
            // next send.
            activity.pendingMessage = activity.handler.obtainMessage();
        }
    }
}
