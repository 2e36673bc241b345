// Stand-in for the LeanCloud SDK's AVOSCloud (com.avos.avoscloud): initialize loads the local store
// from the app's files folder, or the seed (stubs/seed/seed.json) when the store is empty.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static void initialize(Context context, String appId, String appKey) {
        LocalStore.load(context);
    }
}
