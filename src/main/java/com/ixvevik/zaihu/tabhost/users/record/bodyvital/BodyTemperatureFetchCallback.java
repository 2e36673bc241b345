/*
 * Completes an edit of a fetched temperature record. It sets the user, the type tag, the
 * activity's date and the text of the temperature field, then saves in the background. The save
 * callback closes the screen on success.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;

class BodyTemperatureFetchCallback extends GetCallback<AVObject> {

    final AddVitalMainActivity activity;

    BodyTemperatureFetchCallback(AddVitalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVObject user, AVException avException) {
        if (avException == null) {
            user.put("user", activity.currentUser);
            user.put("type", "bodyTemperature");
            user.put("date", activity.date);
            user.put("value", activity.temperatureEdit.getText().toString());
            user.saveInBackground(new BodyTemperatureSaveCallback(this));
        } else {
            // If the record could not be fetched, the user is told that no matching data was found
            // and the screen closes.
            Toast.makeText(activity, "未找到对应数据", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
