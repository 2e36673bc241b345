// Stand-in for the LeanCloud SDK's AVMobilePhoneVerifyCallback (com.avos.avoscloud): called on the main Looper with the result.
package com.avos.avoscloud;

public abstract class AVMobilePhoneVerifyCallback {
    public abstract void done(AVException e);
}
