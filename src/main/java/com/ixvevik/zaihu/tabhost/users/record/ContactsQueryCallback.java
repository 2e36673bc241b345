/*
 * Turns queried history records into Address items and appends them to the medical ID screen's
 * histories list. Each item holds the object id as name, the date as phone and the disease as
 * address. It then signals the screen's handler with message 1. A failed query shows a toast
 * asking the user to check network settings.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.Address;

import android.widget.Toast;

import java.util.List;

class ContactsQueryCallback extends FindCallback<AVObject> {
    final CreateMedicalIDMainActivity activity;

    ContactsQueryCallback(CreateMedicalIDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e == null) {
            // Items are appended, not replaced, so running the query twice adds the same records
            // again.
            for (int i = 0; i < list.size(); i++) {
                Address address = new Address();
                address.setName(list.get(i).getObjectId());
                address.setPhone(list.get(i).getString("date"));
                address.setAddress(list.get(i).getString("disease"));
                this.activity.histories.add(address);
            }
            this.activity.message.what = 1;
            this.activity.handler.sendMessage(this.activity.message);
            this.activity.message = this.activity.handler.obtainMessage();
        } else {
            Toast.makeText(this.activity, "请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}
