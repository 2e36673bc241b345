/*
 * Logs the user in before requesting a phone-verify SMS. A non-null user is stored on the
 * verification screen, and the SMS request is sent for the screen's phone number with this object
 * handed to VerifyCodeSentCallback. A null user only shows a toast.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;

class VerifyLogInCallback extends LogInCallback {
    final VerifySMSActivity activity;

    VerifyLogInCallback(VerifySMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVUser user, AVException e) {
        if (user != null) {
            // The user is stored first, so the screen holds the logged-in user before the SMS
            // result arrives.
            activity.currentUser = user;
            AVUser.requestMobilePhoneVerifyInBackground(activity.phoneNumber, new VerifyCodeSentCallback(this));
        } else {
            Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
