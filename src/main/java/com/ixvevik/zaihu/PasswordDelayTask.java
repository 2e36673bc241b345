package com.ixvevik.zaihu;

import android.content.Intent;

import com.ixvevik.zaihu.tabhost.user.setting.InitSoftwarePasswordActivity;

/**
 * Opens the password setup screen after a 2 s pause and then closes the greeting screen.
 */
class PasswordDelayTask implements Runnable {
    final GreetViewMainActivity activity;

    PasswordDelayTask(GreetViewMainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            Intent intent = new Intent(this.activity, InitSoftwarePasswordActivity.class);
            Thread.sleep(2000L);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
