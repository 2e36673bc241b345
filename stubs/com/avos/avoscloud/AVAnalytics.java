// Stand-in for the LeanCloud SDK's AVAnalytics (com.avos.avoscloud): records nothing.
package com.avos.avoscloud;

import android.app.Activity;

public class AVAnalytics {
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
