package com.ixvevik.zaihu;

import android.content.Intent;

import com.ixvevik.zaihu.tabhost.user.setting.InitSoftwarePasswordActivity;

/**
 * Opens the PIN screen in its login mode after a 2 s pause and then closes the greeting screen.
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
            // The PIN screen checks the PIN and then opens MainActivity in its "login" mode.
            intent.putExtra("type", "login");
            Thread.sleep(2000L);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
