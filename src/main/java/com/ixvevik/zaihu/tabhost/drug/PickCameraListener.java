package com.ixvevik.zaihu.tabhost.drug;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Starts the camera with its output in temp.jpg (tempUri) under request code 4, which goes on to
 * the crop step, then cancels the dialog holding the button.
 */
class PickCameraListener implements View.OnClickListener {
    final AddDrugActivity2 activity;
    private final Dialog dialog;

    PickCameraListener(AddDrugActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.tempUri);
        activity.startActivityForResult(intent, 4);
        dialog.cancel();
    }
}
