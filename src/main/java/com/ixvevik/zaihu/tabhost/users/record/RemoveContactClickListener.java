/*
 * Deletes the contact at the position captured at creation from the medical ID screen's list, then
 * posts message 0 so the screen redraws it.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.view.View;

class RemoveContactClickListener implements View.OnClickListener {
    final CreateMedicalIDMainActivity activity;
    private final int position;

    RemoveContactClickListener(CreateMedicalIDMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Passing an int makes remove work by index, not by value.
        this.activity.contacts.remove(this.position);
        this.activity.message.what = 0;
        this.activity.handler.sendMessage(this.activity.message);
        this.activity.message = this.activity.handler.obtainMessage();
    }
}
