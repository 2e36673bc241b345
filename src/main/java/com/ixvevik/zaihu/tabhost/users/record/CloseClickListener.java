/*
 * Finishes VitalExplainMainActivity whenever the view it is attached to is clicked, closing that
 * screen.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VitalExplainMainActivity activity;

    CloseClickListener(VitalExplainMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
