/*
 * Turns query results into respiratory-rate list rows. Each fetched object becomes a Contact that
 * is appended to the activity's records, and then the activity's pending message is sent with what
 * 0 to the handler.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.Contact;

import java.util.List;

class RespiratoryRateQueryCallback extends FindCallback<AVObject> {

    final BodyDataRespiratoryRateMainActivity activity;

    RespiratoryRateQueryCallback(BodyDataRespiratoryRateMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> objects, AVException avException) {
        // On error the user is told, and the message is still sent so the list is built.
        if (avException == null) {
            for (int i = 0; i < objects.size(); i++) {
                Contact contact = new Contact();
                // Name carries the object id, phone the date and email the value, which the
                // comparator and adapter read back.
                contact.setName(objects.get(i).getObjectId());
                contact.setPhone(objects.get(i).getString("date"));
                contact.setEmail(objects.get(i).getString("value"));
                activity.records.add(contact);
            }
        } else {
            Toast.makeText(activity, "请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        activity.message.what = 0;
        activity.handler.sendMessage(activity.message);
        // A sent Message stays owned by the queue and cannot be sent again, so a new one is
        // obtained for the next call.
        activity.message = activity.handler.obtainMessage();
    }
}
