/*
 * Toggles whether the current drug is a favorite of the current user. The blocking query finds
 * Favorite records with type "drug" and the activity's title. If none exist, a new record is saved
 * in the background and FavoriteSaveCallback updates the screen. If some exist, all of them are
 * deleted and the activity's handler receives message 1.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

import java.util.List;

class FavoriteToggleTask
  implements Runnable
{
  final DrugDetailActivity activity;

  FavoriteToggleTask(DrugDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    List favorites = null;
    AVQuery query = new AVQuery("Favorite");
    query.whereEqualTo("user", this.activity.user);
    query.whereEqualTo("type", "drug");
    query.whereEqualTo("text", this.activity.title);

    try
    {
      // If the query fails, the loading dialog is closed and nothing else changes.
      favorites = query.find();
    } catch (AVException e) {
      this.activity.loadingDialog.cancel();
      return;
    }
    // Duplicate matches are all removed together by deleteAll below.
    if (favorites.size() == 0)
    {
      AVObject favorite = new AVObject("Favorite");
      favorite.put("user", this.activity.user);
      favorite.put("text", this.activity.title);
      favorite.put("type", "drug");
      favorite.saveInBackground(new FavoriteSaveCallback(this));
      return;
    }

    try
    {
      // The "removed" message is sent only after deleteAll has finished.
      AVObject.deleteAll(favorites);

      this.activity.handler.sendEmptyMessage(1);
    }
    catch (AVException e)
    {
      this.activity.loadingDialog.cancel();
    }
  }
}
