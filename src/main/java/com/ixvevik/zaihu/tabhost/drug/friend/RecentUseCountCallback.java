/*
 * Completes a reminder item that has a unit. It labels the item with how many RemindDetail rows
 * were counted in the last 24 hours, stamps it with the current minute, and adds it to the notify
 * list.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;
import com.ixvevik.zaihu.model.Medicine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class RecentUseCountCallback extends CountCallback {
    final DrugItemLoadCallback parent;
    private final Medicine drugItem;

    RecentUseCountCallback(DrugItemLoadCallback parent, Medicine drugItem) {
        this.parent = parent;
        this.drugItem = drugItem;
    }

    @Override
    public void done(int count, AVException e) {
        // On a count error the owner text stays unset, but the item is still added below.
        if (e == null) {
            drugItem.setOwner("24小时内已用" + count + "次");
        }
        Date dateRes = new Date();
        // Formatting and parsing back with minute precision drops the seconds and milliseconds.
        // For example, 10:15:42.300 becomes 10:15:00.000.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.getDefault());
        String dateString = sdf.format(dateRes);
        try {
            dateRes = sdf.parse(dateString);
            drugItem.setStartDate(dateRes);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        parent.parent.activity.notifies.add(drugItem);
        parent.parent.activity.handler.sendEmptyMessage(1);
    }
}
