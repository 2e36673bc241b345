// Stand-in for the LeanCloud SDK's PushService (com.avos.avoscloud): there is no push here.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {
    public static void setDefaultPushCallback(Context context, Class<? extends Activity> activity) {
    }
}
