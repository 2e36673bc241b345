/*
 * Loads the life-time profile into LifeTimeMainActivity. When no record is found, it asks the
 * activity to create a default document. Otherwise it keeps the first record as document, copies
 * nine fields with a default for each missing one, and posts message 1 to the handler. On a query
 * error it does nothing.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class ProfileLoadCallback extends FindCallback<AVObject> {
	
    final LifeTimeMainActivity activity;

    ProfileLoadCallback(LifeTimeMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException e) {
        // On an error neither branch runs, so no default document is created and no message is
        // posted.
        if(e == null) {
            if (avObjects.size() == 0) {
                // This callback posts no message on the empty path; only createDefaultDocument
                // runs.
                activity.createDefaultDocument();
            } else {
                // Only the first record is used when several match.
                activity.document = avObjects.get(0);
                // Each field falls back only when it is null, so an empty string is kept as is.
                // The time defaults are 07:30 for wake-up, 08:00 for breakfast, 12:00 for lunch,
                // 18:30 for dinner and 23:00 for sleep. Smoke and drink status default to "较少",
                // and exercise frequency and intensity to "适中".
                if (avObjects.get(0).getString("wakeUpTime") != null) {
                    activity.wakeUpTime = avObjects.get(0).getString("wakeUpTime");
                } else {
                    activity.wakeUpTime = "07:30";
                }
                if (avObjects.get(0).getString("breakfastTime") != null) {
                    activity.breakfastTime = avObjects.get(0).getString("breakfastTime");
                } else {
                    activity.breakfastTime = "08:00";
                }
                if (avObjects.get(0).getString("lunchTime") != null) {
                    activity.lunchTime = avObjects.get(0).getString("lunchTime");
                } else {
                    activity.lunchTime = "12:00";
                }
                if (avObjects.get(0).getString("dinnerTime") != null) {
                    activity.dinnerTime = avObjects.get(0).getString("dinnerTime");
                } else {
                    activity.dinnerTime = "18:30";
                }
                if (avObjects.get(0).getString("sleepTime") != null) {
                    activity.sleepTime = avObjects.get(0).getString("sleepTime");
                } else {
                    activity.sleepTime = "23:00";
                }
                if (avObjects.get(0).getString("smokeStatus") != null) {
                    activity.smokeStatus = avObjects.get(0).getString("smokeStatus");
                } else {
                    activity.smokeStatus = "较少";
                }
                if (avObjects.get(0).getString("drinkStatus") != null) {
                    activity.drinkStatus = avObjects.get(0).getString("drinkStatus");
                } else {
                    activity.drinkStatus = "较少";
                }
                if (avObjects.get(0).getString("exerciseFrequency") != null) {
                    activity.exerciseFrequency = avObjects.get(0).getString("exerciseFrequency");
                } else {
                    activity.exerciseFrequency = "适中";
                }
                if (avObjects.get(0).getString("exerciseIntensity") != null) {
                    activity.exerciseIntensity = avObjects.get(0).getString("exerciseIntensity");
                } else {
                    activity.exerciseIntensity = "适中";
                }
                // Message 1 is posted only after all nine fields are set, so the handler never
                // sees a partly filled profile from this callback.
                activity.message.what = 1;
                activity.handler.sendMessage(activity.message);
                activity.message = activity.handler.obtainMessage();
                return;
            }
        }
    }
}
