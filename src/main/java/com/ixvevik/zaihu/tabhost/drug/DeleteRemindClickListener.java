package com.ixvevik.zaihu.tabhost.drug;

import android.app.Dialog;
import android.view.View;

/**
 * Deletes the empty photo file made for this pick, then cancels the dialog.
 */
class DeleteRemindClickListener implements View.OnClickListener {
    final AddDrugActivity2 activity;
    private final Dialog dialog;

    DeleteRemindClickListener(AddDrugActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.photoFile.delete();
        dialog.cancel();
    }
}
