/*
 * Turns the unfinished Remind rows of one drug friend into Medicine items for the detail list.
 * Each row is sorted into one of three cases. It is finished if it has no unit and all doses are
 * taken. It is marked deleted if it has neither a unit nor a non-empty plan list. Otherwise it is
 * kept. Kept rows with a unit get a 24-hour use count from RecentUseCountCallback. The others get
 * their next pending dose from NextDoseFindCallback. Both callbacks add the item and send message
 * 1 when their query returns, so items arrive after this method has ended.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.Medicine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

class DrugItemLoadCallback extends FindCallback<AVObject> {
    final DetailRemindQueryCallback parent;

    DrugItemLoadCallback(DetailRemindQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        // A query error or an empty result sends 3, which refreshes and hides the list.
        if (e == null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                int alreadyTake = list.get(i).getInt("alreadyTake");
                int totalTake = list.get(i).getInt("totalTake");
                Medicine drugItem = new Medicine();
                drugItem.setComment(list.get(i).getString("unit"));
                drugItem.setLabel(list.get(i).getString("quantity"));
                drugItem.setAlias(list.get(i).getString("startTime"));
                // A row is kept if its unit is non-empty, or if doses remain. For example,
                // alreadyTake 4 and totalTake 6 with no unit keeps the row. With alreadyTake 6 and
                // totalTake 6 and no unit, the row goes to the else branch and is saved as
                // finished.
                if ((drugItem.getComment() != null && drugItem.getComment()
                        .length() > 0) || alreadyTake < totalTake) {
                    drugItem.setName(list.get(i).getObjectId());
                    drugItem.setType(list.get(i).getString("drugName"));
                    drugItem.setBrand(list.get(i).getString("drugId"));
                    drugItem.setDosage(list.get(i).getInt("drugIconId"));
                    AVObject patientUser = list.get(i).getAVObject(
                            "patientUser");
                    // Falls back to the current user when the Remind has no patientUser, so the
                    // colour and icon still come from a user object.
                    if (patientUser == null) {
                        patientUser = AVUser.getCurrentUser();
                    }
                    drugItem.setColor(patientUser.getObjectId());
                    drugItem.setUnit(parent.activity.friendName);
                    drugItem.setForm(parent.activity.tel);
                    drugItem.setCount(patientUser.getInt("icon"));
                    AVObject drugFriend = (AVObject) list.get(i).get(
                            "drugFriend");
                    // Without a drugFriend the reminder fields get empty strings and sort order 0.
                    // Later code reading them then never meets null.
                    if (drugFriend == null) {
                        drugItem.setReminderText("");
                        drugItem.setIcon("");
                        drugItem.setShape("");
                        drugItem.setSortOrder(0);
                    } else {
                        drugItem.setReminderText(drugFriend.getObjectId());
                        drugItem.setIcon(drugFriend.getString("name"));
                        drugItem.setShape(drugFriend
                                .getString("mobilePhoneNumber"));
                        drugItem.setSortOrder(drugFriend.getInt("icon"));
                    }
                    // The remarkImages value is cast straight to an ArrayList of strings. Any
                    // other stored type throws ClassCastException here.
                    drugItem.setSteps((ArrayList<String>) list.get(i).get(
                            "remarkImages"));
                    // The second check decides between keeping and deleting. A row with a unit is
                    // always kept. A row without one is kept only if drugPlans is a non-empty
                    // list. A missing or empty plan list gets the deleted status.
                    if ((drugItem.getComment() != null && drugItem.getComment()
                            .length() > 0)
                            || (list.get(i).get("drugPlans") instanceof List<?> && ((ArrayList<Map<String, String>>) list
                            .get(i).get("drugPlans")).size() > 0)) {
                        drugItem.setTags((ArrayList<Map<String, String>>) list
                                .get(i).get("drugPlans"));
                        drugItem.setRemark(list.get(i).getString("remark"));
                        if (drugItem.getComment() != null
                                && drugItem.getComment().length() > 0) {
                            // For a unit row the memo joins quantity and unit with no separator.
                            // Quantity "2" and unit "mg" give "2mg".
                            drugItem.setMemo(list.get(i).getString("quantity")
                                    + list.get(i).getString("unit"));
                            // Moving the calendar back one day gives the start of a 24-hour
                            // window. Only RemindDetail rows for this remind created after that
                            // moment are counted.
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DAY_OF_MONTH, -1);
                            AVQuery<AVObject> patientUseQuery = new AVQuery<AVObject>(
                                    "RemindDetail");
                            patientUseQuery.whereEqualTo("remind", list.get(i));
                            patientUseQuery.whereGreaterThan("createdAt",
                                    cal.getTime());
                            patientUseQuery
                                    .countInBackground(new RecentUseCountCallback(
                                            this, drugItem));
                        } else {
                            // Pending rows come back oldest time first, so NextDoseFindCallback
                            // can take index 0 as the next dose. The callback also gets the row
                            // list and index so it can save the finished status on this Remind.
                            AVQuery<AVObject> query = new AVQuery<AVObject>(
                                    "RemindDetail");
                            query.whereEqualTo("remind", list.get(i));
                            query.whereEqualTo("status", "未服");
                            query.orderByAscending("time");
                            query.findInBackground(new NextDoseFindCallback(
                                    this, drugItem, alreadyTake, totalTake,
                                    list, i));
                        }
                    } else {
                        list.get(i).put("status", "已删除");
                        list.get(i).saveInBackground();
                    }
                } else {
                    // Each row saved as finished here also sends 1, even though no item was added.
                    list.get(i).put("status", "已完成");
                    list.get(i).saveInBackground();
                    parent.activity.handler.sendEmptyMessage(1);
                }
            }
            // Sent as soon as the loop ends, before any count or next-dose query has returned. The
            // list becomes visible first, and the items appear as each callback sends 1.
            parent.activity.handler.sendEmptyMessage(2);
        } else {
            parent.activity.handler.sendEmptyMessage(3);
        }
    }
}
