/*
 * Click handler that only cancels FavoriteMainActivity's moreDialog and leaves the activity itself
 * open.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final FavoriteMainActivity activity;

    CancelClickListener(FavoriteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreDialog.cancel();
    }
}
