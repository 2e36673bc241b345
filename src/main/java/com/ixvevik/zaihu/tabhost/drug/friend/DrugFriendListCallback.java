/*
 * Fills the main list with the current user's drug friends. Each DrugFriend row is copied into a
 * Reminder, and the Handler is signalled. When the screen was opened for reminder status, one
 * ReminderStatusThread is started per friend. MainMessageHandler counts those threads' reports
 * before the list is shown.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.Reminder;

import java.util.List;

class DrugFriendListCallback extends FindCallback<AVObject> {
    final DrugFriendMainActivity activity;

    DrugFriendListCallback(DrugFriendMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e == null) {
            for (int i = 0; i < list.size(); i++) {
                // 添加用户。
                Reminder drugfriend = new Reminder();
                // The Reminder fields are reused as a plain carrier. The object id goes into name,
                // the icon index into count, the name into type, and the phone into note. Gender,
                // lactation and pregnancy go into location, code and category.
                drugfriend.setName(list.get(i).getObjectId() + "");
                drugfriend.setCount(list.get(i).getInt("icon"));
                drugfriend.setType(list.get(i).getString("name"));
                drugfriend.setNote(list.get(i).getString("mobilePhoneNumber"));
                drugfriend.setDueDate(list.get(i).getDate("birthday"));
                drugfriend.setLocation(list.get(i).getString("gender"));
                drugfriend.setCode(list.get(i).getString("inLactation"));
                drugfriend.setCategory(list.get(i).getString("inPregnancy"));
                // A friend counts as linked only when linkedUser is non-null and not equal to the
                // string "null".
                if (list.get(i).get("linkedUser") != null
                        && !list.get(i).get("linkedUser").equals("null")) {
                    drugfriend.setDone(true);
                } else {
                    drugfriend.setDone(false);
                }
                drugfriend.setActive(false);
                // For the takeDrugs and care entry points no status threads run. Message 3 is sent
                // for each friend and closes the progress dialog.
                if (activity.fromView.equals("takeDrugs") || activity.fromView.equals("care")) {
                    activity.handler.sendEmptyMessage(3);
                } else {
                    // The thread gets the row's index and the total count. It needs these for
                    // MainMessageHandler's message-2 counting to know when every friend has
                    // reported.
                    new ReminderStatusThread(activity,
                            list.get(i), drugfriend, i, list.size()).start();
                }
                activity.drugFriends.add(drugfriend);
            }
            // Sent once after the loop to toggle the empty-state icon. An empty result therefore
            // also reaches the empty branch of the handler.
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(3);
        }
    }
}
