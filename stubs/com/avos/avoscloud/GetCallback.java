// Stand-in for the LeanCloud SDK's GetCallback (com.avos.avoscloud): called on the main Looper with the result.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
