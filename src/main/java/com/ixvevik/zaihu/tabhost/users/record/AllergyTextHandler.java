/*
 * Writes the allergy screen's three values into their text views on the handler's thread. Message
 * 1 fills all three fields after a load. Messages 2, 3 and 4 each refresh one field and show "未发现"
 * in place of an empty value. Other codes change nothing.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.os.Handler;
import android.os.Message;

class AllergyTextHandler extends Handler {
    final ReactionMainActivity activity;

    AllergyTextHandler(ReactionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            // For message 1, a null or empty value leaves that view's current text as it is.
            if (activity.firstValue != null && activity.firstValue.length() > 0) {
                activity.firstValueView.setText(activity.firstValue);
            }
            if (activity.secondValue != null && activity.secondValue.length() > 0) {
                activity.secondValueView.setText(activity.secondValue);
            }
            if (activity.thirdValue != null && activity.thirdValue.length() > 0) {
                activity.thirdValueView.setText(activity.thirdValue);
            }
        } else if (message.what == 2) {
            // Codes 2 to 4 map to the first, second and third field, e.g. what=3 touches only
            // secondValueView, and either the value or the placeholder is always written.
            if (activity.firstValue != null && activity.firstValue.length() > 0) {
                activity.firstValueView.setText(activity.firstValue);
            } else {
                activity.firstValueView.setText("未发现");
            }
        } else if (message.what == 3) {
            if (activity.secondValue != null && activity.secondValue.length() > 0) {
                activity.secondValueView.setText(activity.secondValue);
            } else {
                activity.secondValueView.setText("未发现");
            }
        } else if (message.what == 4) {
            if (activity.thirdValue != null && activity.thirdValue.length() > 0) {
                activity.thirdValueView.setText(activity.thirdValue);
            } else {
                activity.thirdValueView.setText("未发现");
            }
        }
    }
}
