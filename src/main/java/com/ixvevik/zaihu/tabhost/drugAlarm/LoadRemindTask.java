package com.ixvevik.zaihu.tabhost.drugAlarm;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.net.ApiUrls;
import com.ixvevik.zaihu.net.JsonListParser;
import com.ixvevik.zaihu.tools.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs off the main thread. Loads the Remind record and fetches drug info over HTTP, then sends
 * message 1 to the handler.
 */
class LoadRemindTask implements Runnable {
    final AlarmInformationActivity activity;

    LoadRemindTask(AlarmInformationActivity paramAlarmInformationActivity) {
        this.activity = paramAlarmInformationActivity;
    }

    public void run() {
        AVQuery localAVQuery = new AVQuery("Remind");
        try {
            // If the fetch fails, alarmObject stays null and message 1 is never sent.
            this.activity.alarmObject = ((AVObject) localAVQuery
                    .get(this.activity.remindId));
        } catch (AVException localAVException1) {
        }
        if (this.activity.alarmObject != null) {
            // snoozeMinutes takes "alreadyTake" and unusedInt takes "totalTake". Later code
            // compares the two.
            this.activity.snoozeMinutes = this.activity.alarmObject
                    .getInt("alreadyTake");
            this.activity.unusedInt = this.activity.alarmObject
                    .getInt("totalTake");
            ArrayList localArrayList = (ArrayList) this.activity.alarmObject
                    .getList("drugPlans");
            // Any plan whose schedule is "A" or contains "E" sets finished. This makes the screen
            // show only the taken count.
            for (int i = 0; i < localArrayList.size(); i++)
                if ((((Map) localArrayList.get(i)).get("drugSchedule").equals("A"))
                        || (((String) ((Map) localArrayList.get(i))
                                .get("drugSchedule")).contains("E"))) {
                    this.activity.finished = true;
                }
            HashMap localHashMap = new HashMap();
            localHashMap.put("userid", AVUser.getCurrentUser().getObjectId());
            localHashMap.put("name", this.activity.drugName);
            HttpHelper localHttpHelper = new HttpHelper();
            // The base URL is resolved once and kept in a static field. It comes from the
            // ServerPath row for the current api version. Any failure, including no matching row,
            // falls back to the default URL.
            if ((ApiUrls.baseUrl == null) || (ApiUrls.baseUrl.length() <= 0)) {
                try {
                    AVQuery localAVQuery2 = new AVQuery("ServerPath");
                    localAVQuery2.whereEqualTo("version", ApiUrls.apiVersion);
                    ApiUrls.baseUrl = ((AVObject) localAVQuery2.find().get(0))
                            .getString("url");
                } catch (Exception localException) {
                    ApiUrls.baseUrl = ApiUrls.defaultServerUrl;
                }
            }

            this.activity.drugInfoJson = localHttpHelper.post(new ApiUrls()
                    .getDrugUrl(), JsonListParser.toJson(localHashMap));
            this.activity.handler.sendEmptyMessage(1);
        }
    }
}
