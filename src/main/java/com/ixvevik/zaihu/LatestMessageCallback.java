/*
 * Shows or hides MainActivity's user_new_icon after a query: the icon appears only when the first
 * returned object was created after the time from AppPreferences.getWonderedPointTime(), and it is
 * hidden on an error, an empty result or an older object.
 */
package com.ixvevik.zaihu;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import com.ixvevik.zaihu.tools.AppPreferences;

import java.util.Date;
import java.util.List;

class LatestMessageCallback extends FindCallback<AVObject> {
    final MainActivity activity;

    LatestMessageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.avos.avoscloud.FindCallback
    public void done(List<AVObject> list, AVException e) {
        if (e == null && list.size() > 0) {
            AVObject obj = list.get(0);
            Date createdTime = obj.getCreatedAt();
            // Date.after is strict, so an object created at exactly the stored time keeps the icon
            // hidden.
            if (createdTime.after(AppPreferences.getInstance(this.activity).getWonderedPointTime())) {
                this.activity.findViewById(R.id.user_new_icon).setVisibility(View.VISIBLE);
                return;
            } else {
                this.activity.findViewById(R.id.user_new_icon).setVisibility(View.GONE);
                return;
            }
        }
        this.activity.findViewById(R.id.user_new_icon).setVisibility(View.GONE);
    }
}
