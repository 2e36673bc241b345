/*
 * Completes the medical ID save. On success it opens MainActivity and finishes the form. On
 * failure it shows a save-failed toast.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.MainActivity;

class SaveMedicalIdDoneCallback extends SaveCallback {
    final SaveMedicalIdCallback parent;

    SaveMedicalIdDoneCallback(SaveMedicalIdCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        // Stays on the screen and tells the user when the save failed.
        if (e != null) {
            Toast.makeText(this.parent.activity, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The form is finished after MainActivity starts, so it does not remain open behind the
        // new screen.
        Intent intent = new Intent(this.parent.activity, MainActivity.class);
        this.parent.activity.startActivity(intent);
        this.parent.activity.finish();
    }
}
