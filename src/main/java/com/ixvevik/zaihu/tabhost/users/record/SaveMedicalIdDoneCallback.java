package com.ixvevik.zaihu.tabhost.users.record;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.MainActivity;

/**
 * Leaves the medical ID screen for MainActivity.
 */
class SaveMedicalIdDoneCallback extends SaveCallback {
    final SaveMedicalIdCallback parent;

    SaveMedicalIdDoneCallback(SaveMedicalIdCallback saveMedicalIdCallback) {
        this.parent = saveMedicalIdCallback;
    }

    @Override
    public void done(AVException aVException) {
        // Runs whether or not the save failed; the exception is not checked.
        Intent intent = new Intent(this.parent.activity, MainActivity.class);
        this.parent.activity.startActivity(intent);
        this.parent.activity.finish();
    }
}
