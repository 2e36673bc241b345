/*
 * Click handler that opens AddImageFavoriteActivity from FavoriteMainActivity, then cancels the
 * activity's moreDialog and finishes the activity, so the new screen takes its place instead of
 * sitting on top of it.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.content.Intent;
import android.view.View;

import com.ixvevik.zaihu.tabhost.users.favorite.AddImageFavoriteActivity;

class AddImageFavoriteClickListener implements View.OnClickListener {
    final FavoriteMainActivity activity;

    AddImageFavoriteClickListener(FavoriteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddImageFavoriteActivity.class);
        activity.startActivity(intent);
        activity.moreDialog.cancel();
        activity.finish();
    }
}
