package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import android.widget.Toast;

class AddVitalSaveFinishCallback extends SaveCallback {

    final AddVitalMainActivity activity;

    AddVitalSaveFinishCallback(AddVitalMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the screen only after a successful save; on error the screen stays open and says 保存失败.
     */
    @Override
    public void done(AVException avException) {
        if(avException==null){
            activity.finish();
        } else {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
