/*
 * Turns the result of a message query into row maps in the activity's items list and then
 * refreshes the adapter. Each row gets icon, title, time, message and id keys. The id carries the
 * objectId that the delete listeners use. A query error leaves the list unchanged.
 */
package com.ixvevik.zaihu.tabhost.users;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.ixvevik.zaihu.tools.AppPreferences;

class LoadMessagesCallback extends FindCallback<AVObject> {
    final MessageMainActivity2 activity;

    LoadMessagesCallback(MessageMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e == null) {
            // The list is rebuilt from scratch on each load, so repeated loads do not duplicate
            // rows.
            activity.items.clear();
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                Date date = list.get(i).getCreatedAt();
                // Messages of type remind are the user's own, so their icon comes from the current
                // user's userIconFile. Any other type uses the drugFriendIconId stored on the
                // message.
                if (list.get(i).getString("type").equals("remind")) {
                    map.put("icon", activity.iconForIndex(AVUser.getCurrentUser().getInt("userIconFile")));
                    map.put("title", "我的漏服提醒");
                } else {
                    map.put("icon", activity.iconForIndex(list.get(i).getInt("drugFriendIconId")));
                    map.put("title", "亲朋漏服提醒");
                }
                // The creation time is shown as year-month-day and hours:minutes:seconds in the
                // device locale.
                map.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date));
                map.put("message", list.get(i).getString("message"));
                map.put("id", list.get(i).getObjectId());
                activity.items.add(map);
            }
            // The first returned message's createdAt is saved to preferences. This is skipped on
            // an empty list, where get(0) would throw.
            if (list.size() > 0) {
                AppPreferences.getInstance(activity).setWonderedPointTime(list.get(0).getCreatedAt());
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
