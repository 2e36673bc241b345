/*
 * After a login attempt completes, stores AVUser.getCurrentUser() in MainActivity.currentUser,
 * ignoring both the passed user and the error, so a failed login still overwrites the field.
 */
package com.ixvevik.zaihu;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;

class CurrentUserLoginCallback extends LogInCallback<AVUser> {
    final MainActivity activity;

    CurrentUserLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.avos.avoscloud.LogInCallback
    public void done(AVUser user, AVException e) {
        this.activity.currentUser = AVUser.getCurrentUser();
    }
}
