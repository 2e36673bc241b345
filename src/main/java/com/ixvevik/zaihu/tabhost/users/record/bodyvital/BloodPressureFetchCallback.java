/*
 * Completes an edit of a fetched blood-pressure record. It overwrites the record's user, type,
 * date and value with the screen's current state, then saves it in the background. The save
 * callback closes the screen only if the save succeeds.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

class BloodPressureFetchCallback extends GetCallback<AVObject> {

    final AddVitalMainActivity activity;
    /**
     * Unlike the other vitals, the value is handed in by the caller rather than read from an edit
     * field.
     */
    private final String value;

    BloodPressureFetchCallback(AddVitalMainActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void done(AVObject avObject, AVException avException) {
        if (avException == null) {
            avObject.put("user", activity.currentUser);
            avObject.put("type", "bloodPressure");
            avObject.put("date", activity.date);
            avObject.put("value", this.value);
            avObject.saveInBackground(new BloodPressureSaveCallback(this));
        } else {
            // A failed fetch tells the user that no matching data was found and closes the screen
            // without saving.
            Toast.makeText(activity, "未找到对应数据", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
