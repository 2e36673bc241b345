// Stand-in for the LeanCloud SDK's GetDataCallback (com.avos.avoscloud): called on the main Looper with the result.
package com.avos.avoscloud;

public abstract class GetDataCallback {
    public abstract void done(byte[] data, AVException e);
}
