/*
 * Positive-button handler for the delete-all confirmation: it puts up a progress dialog and runs
 * DeleteAllMessagesRunnable on a new thread, so the blocking server calls stay off the UI thread.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.content.DialogInterface;

import com.ixvevik.zaihu.net.DialogHelper;

class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    final MessageToolbarClickListener listener;

    DeleteAllConfirmListener(MessageToolbarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Assigned before the thread starts, so the dialog field is already set when the worker's
        // completion message arrives.
        listener.activity.dialog = DialogHelper.createDialog(listener.activity);
        Thread thread = new Thread(new DeleteAllMessagesRunnable(this));
        thread.start();
    }
}
