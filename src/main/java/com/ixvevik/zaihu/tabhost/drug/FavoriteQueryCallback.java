package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.R;

import java.util.List;

/**
 * Shows whether this drug is among the user's favorites: a filled star when a Favorite row
 * matched, an empty one otherwise.
 */
class FavoriteQueryCallback extends FindCallback<AVObject> {
    final DrugDetailActivity activity;

    FavoriteQueryCallback(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e != null) {
            return;
        }
        if (list != null && list.size() > 0) {
            activity.favoriteButton.setImageResource(R.drawable.star_filled);
        } else {
            activity.favoriteButton.setImageResource(R.drawable.star_empty);
        }
    }
}
