// Stand-in for the LeanCloud SDK's SaveCallback (com.avos.avoscloud): called on the main Looper with the result.
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
