/*
 * Click handler bound to one tab. Its position is fixed when the listener is created, and each
 * click calls FavoriteMainActivity.switchTab with it.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.view.View;

public class FavoriteItemClickListener implements View.OnClickListener {
    final FavoriteMainActivity activity;
    private int position = 0;

    public FavoriteItemClickListener(FavoriteMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab(position);
    }
}
