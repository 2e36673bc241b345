/*
 * Closes the time-detail activity on any click on the view it is attached to.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TakeDrugTimeDetailActivity activity;

    FinishClickListener(TakeDrugTimeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
