/*
 * Completes an edit of a fetched heart-rate record. It writes the user, the type tag, the
 * activity's date and the heart-rate field's text, then saves in the background. The save callback
 * closes the screen on success.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

class HeartRateFetchCallback extends GetCallback<AVObject> {

    final AddVitalMainActivity activity;

    HeartRateFetchCallback(AddVitalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVObject avObject, AVException avException) {
        if (avException == null) {
            avObject.put("user", activity.currentUser);
            avObject.put("type", "heartRate");
            avObject.put("date", activity.date);
            avObject.put("value", activity.heartRateEdit.getText().toString());
            avObject.saveInBackground(new HeartRateSaveCallback(this));
        } else {
            // A failed fetch says that no matching data was found and closes the screen, so
            // nothing is saved.
            Toast.makeText(activity, "未找到对应数据", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
