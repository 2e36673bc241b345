// Stand-in for the LeanCloud SDK's CountCallback (com.avos.avoscloud): called on the main Looper with the result.
package com.avos.avoscloud;

public abstract class CountCallback {
    public abstract void done(int count, AVException e);
}
