/*
 * Click handler that finishes the given BaseActivity; BaseActivity attaches it to the title bar's
 * back image.
 */
package com.ixvevik.zaihu;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishOnClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
