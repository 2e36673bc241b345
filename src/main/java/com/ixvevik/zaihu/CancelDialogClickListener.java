/*
 * Dialog button handler whose onClick does nothing, leaving MainActivity and all shared state
 * unchanged when that button is pressed.
 */
package com.ixvevik.zaihu;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
