/*
 * Closes ReactionMainActivity when the dialog button it is attached to is pressed. The button
 * index is ignored and nothing is saved first.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final ReactionMainActivity activity;

    ExitDialogClickListener(ReactionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
