// Stand-in for the LeanCloud SDK's FindCallback (com.avos.avoscloud): called on the main Looper with the result.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
