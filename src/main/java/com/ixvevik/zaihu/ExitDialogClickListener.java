/*
 * On a dialog button press, shuts down the shared executor held by ExecutorHolder and then
 * finishes MainActivity, whichever button was pressed.
 */
package com.ixvevik.zaihu;

import android.content.DialogInterface;

import com.ixvevik.zaihu.tools.ExecutorHolder;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        ExecutorHolder.getExecutor().shutdown();
        this.activity.finish();
    }
}
