/*
 * On a click, starts the intent built by the activity's createImageIntent with request code 5, so
 * the result comes back to the activity under that code, and then cancels the dialog.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class IntentDialogClickListener implements View.OnClickListener {
    final AddDrugActivity2 activity;
    private final Dialog dialog;

    IntentDialogClickListener(AddDrugActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = activity.createImageIntent();
        activity.startActivityForResult(intent, 5);
        dialog.cancel();
    }
}
