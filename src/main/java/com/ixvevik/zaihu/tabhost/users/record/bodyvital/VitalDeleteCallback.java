package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class VitalDeleteCallback extends DeleteCallback {

    final VitalDetailsMainActivity activity;

    VitalDeleteCallback(VitalDetailsMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a successful delete closes the screen; on failure the screen stays open and a failure
     * toast is shown.
     */
    @Override
    public void done(AVException avException) {
        if(avException==null){
            Toast.makeText(activity,"删除成功",Toast.LENGTH_SHORT).show();
            activity.finish();
        }else{
            Toast.makeText(activity,"删除失败",Toast.LENGTH_SHORT).show();
        }
    }
}
