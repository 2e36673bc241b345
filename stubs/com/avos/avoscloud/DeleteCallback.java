// Stand-in for the LeanCloud SDK's DeleteCallback (com.avos.avoscloud): called on the main Looper with the result.
package com.avos.avoscloud;

public abstract class DeleteCallback {
    public abstract void done(AVException e);
}
