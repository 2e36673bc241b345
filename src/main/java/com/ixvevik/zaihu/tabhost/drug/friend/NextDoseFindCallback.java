/*
 * Finishes a non-unit reminder item once its pending doses are known. The earliest pending dose
 * gives the item's memo, time and detail id. The taken/total counts give its progress text. The
 * item is then added to the activity's notify list.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.Medicine;

import java.util.List;
import java.util.Map;

class NextDoseFindCallback extends FindCallback<AVObject> {
    final DrugItemLoadCallback parent;
    private final Medicine drugItem;
    private final int takenCount;
    private final int totalCount;
    private final List remindList;
    private final int index;

    NextDoseFindCallback(DrugItemLoadCallback parent, Medicine drugItem,
                         int takenCount, int totalCount, List remindList, int index) {
        this.parent = parent;
        this.drugItem = drugItem;
        this.takenCount = takenCount;
        this.totalCount = totalCount;
        this.remindList = remindList;
        this.index = index;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        // The list is sorted by time ascending, so index 0 is the next dose. No pending rows
        // gives the Remind the finished status; on that or an error, 1 is still sent.
        if (e == null && list.size() > 0) {
            drugItem.setMemo(list.get(0).getString("quantity")
                    + list.get(0).getString("unit"));
            drugItem.setStartDate(list.get(0).getDate("time"));
            // The default progress text is taken over total. For example, takenCount 2 and
            // totalCount 10 gives "2/10".
            drugItem.setOwner(takenCount + "/" + totalCount);
            // If any plan has drugSchedule "A" or one containing "E", the text becomes a plain
            // taken count, such as "已用2次" for 2. Every plan must have a non-null drugSchedule, or
            // equals throws.
            for (int j = 0; j < drugItem.getTags().size(); j++) {
                String option = (String) ((Map) drugItem.getTags().get(j)).get("drugSchedule");
                if (option.equals("A") ||
                        option.contains("E")) {
                    drugItem.setOwner("已用"
                            + takenCount + "次");
                }
            }
            drugItem.setCode(takenCount + "");
            // Keeps the pending RemindDetail's object id so a later action can refer to that exact
            // dose row.
            drugItem.setExtra(list.get(0).getObjectId());
            parent.parent.activity.notifies.add(drugItem);
            parent.parent.activity.handler.sendEmptyMessage(1);
        } else {
            // Only an empty result with no error sets the status. After an error the Remind is
            // left as it is.
            if (e == null) {
                ((AVObject) remindList.get(index)).put("status", "已完成");
                ((AVObject) remindList.get(index)).saveInBackground();
            }
            parent.parent.activity.handler.sendEmptyMessage(1);
        }
    }
}
