/*
 * Marks first execution as done in AppPreferences, waits 2 s on the running thread, then opens
 * GuidanceViewMainActivity with "isdemo" false and closes GreetViewMainActivity.
 */
package com.ixvevik.zaihu;

import android.content.Intent;

import com.ixvevik.zaihu.tools.AppPreferences;

class GuidanceDelayTask implements Runnable {
    final GreetViewMainActivity activity;

    GuidanceDelayTask(GreetViewMainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            Intent i = new Intent(this.activity, GuidanceViewMainActivity.class);
            AppPreferences.getInstance(this.activity).setFirstExecution(false);
            Thread.sleep(2000L);
            i.putExtra("isdemo", false);
            this.activity.startActivity(i);
            this.activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
