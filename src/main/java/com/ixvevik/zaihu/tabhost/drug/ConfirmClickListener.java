/*
 * Forwards any click to the activity's addEmptyPlan, whichever view was clicked.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AddDrugActivity2 activity;

    ConfirmClickListener(AddDrugActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addEmptyPlan();
    }
}
