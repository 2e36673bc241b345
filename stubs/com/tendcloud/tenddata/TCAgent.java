// Stand-in for TalkingData's analytics agent (com.tendcloud.tenddata): records nothing.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Every method body is empty; call order and arguments never matter.
 */
public class TCAgent {
    public static void init(Context context) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> values) {
    }
}
