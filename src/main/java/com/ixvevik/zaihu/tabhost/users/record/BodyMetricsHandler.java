/*
 * Computes and shows body ratios from the measurement screen's numbers on the handler's thread, at
 * most two decimals. Message 0 shows mass over height squared, message 1 body fat over mass, and
 * message 2 waistline over hipline.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;

class BodyMetricsHandler extends Handler {
    final BodyMeasurementMainActivity activity;

    BodyMetricsHandler(BodyMeasurementMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            // "#.##" drops trailing zeros, e.g. 70 / (1.75 * 1.75) ≈ 22.857 shows as "22.86" and
            // 0.50 shows as "0.5".
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            activity.heightValue.setText("" + decimalFormat.format(activity.mass / (activity.height * activity.height)));
        } else if (message.what == 1) {
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            activity.massValue.setText("" + decimalFormat.format(activity.bodyFat / activity.mass));
        } else if (message.what == 2) {
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            activity.waistlineValue.setText("" + decimalFormat.format(activity.waistline / activity.hipline));
        }
    }
}
