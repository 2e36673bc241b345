// Stand-in for ShareSDK's entry point (cn.sharesdk.framework): hands out stand-in platforms.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform();
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform();
    }
}
