/*
 * Loads the reminder behind the alarm screen and hands the result to the handler. It copies the
 * taken and total counts from the Remind record, marks open-ended schedules, resolves the API base
 * address if still unset, then posts the drug name to fetch drug details. Message code 1 tells
 * AlarmInformationHandler the data is ready.
 */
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

class LoadRemindTask implements Runnable {
    final AlarmInformationActivity activity;

    LoadRemindTask(AlarmInformationActivity activity) {
        this.activity = activity;
    }

    public void run() {
        AVQuery remindQuery = new AVQuery("Remind");
        try {
            this.activity.alarmObject = remindQuery
                    .get(this.activity.remindId);
        } catch (AVException e) {
        }
        // If the fetch failed, alarmObject stays null and no message is sent, so the handler's
        // code-1 step never runs.
        if (this.activity.alarmObject != null) {
            this.activity.snoozeMinutes = this.activity.alarmObject
                    .getInt("alreadyTake");
            this.activity.unusedInt = this.activity.alarmObject
                    .getInt("totalTake");
            ArrayList drugPlans = (ArrayList) this.activity.alarmObject
                    .getList("drugPlans");
            // Any plan with schedule "A" or one containing "E" makes the whole reminder
            // open-ended, which changes the count text.
            for (int i = 0; i < drugPlans.size(); i++)
                if ((((Map) drugPlans.get(i)).get("drugSchedule").equals("A"))
                        || (((String) ((Map) drugPlans.get(i))
                                .get("drugSchedule")).contains("E"))) {
                    this.activity.finished = true;
                }
            HashMap params = new HashMap();
            params.put("userid", AVUser.getCurrentUser().getObjectId());
            params.put("name", this.activity.drugName);
            HttpHelper httpHelper = new HttpHelper();
            if ((ApiUrls.baseUrl == null) || (ApiUrls.baseUrl.length() <= 0)) {
                // The base URL is shared static state resolved once: the first ServerPath row for
                // the API version wins, and any failure, including no rows, falls back to the
                // default server.
                try {
                    AVQuery serverPathQuery = new AVQuery("ServerPath");
                    serverPathQuery.whereEqualTo("version", ApiUrls.apiVersion);
                    ApiUrls.baseUrl = ((AVObject) serverPathQuery.find().get(0))
                            .getString("url");
                } catch (Exception e) {
                    ApiUrls.baseUrl = ApiUrls.defaultServerUrl;
                }
            }

            this.activity.drugInfoJson = httpHelper.post(new ApiUrls()
                    .getDrugUrl(), JsonListParser.toJson(params));
            this.activity.handler.sendEmptyMessage(1);
        }
    }
}
