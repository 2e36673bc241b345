/*
 * Waits 2 seconds on the thread that runs it, then opens MainActivity and finishes the greeting
 * screen; an interrupt during the wait skips both steps and only prints the stack trace.
 */
package com.ixvevik.zaihu;

import android.content.Intent;

class MainDelayTask implements Runnable {
    final GreetViewMainActivity activity;

    MainDelayTask(GreetViewMainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            Intent i = new Intent(this.activity, MainActivity.class);
            Thread.sleep(2000L);
            this.activity.startActivity(i);
            this.activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
