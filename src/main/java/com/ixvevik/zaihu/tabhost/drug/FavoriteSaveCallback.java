package com.ixvevik.zaihu.tabhost.drug;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ixvevik.zaihu.R;

class FavoriteSaveCallback extends SaveCallback
{
  final FavoriteToggleTask task;

  FavoriteSaveCallback(FavoriteToggleTask task)
  {
    this.task = task;
  }

  @Override
  public void done(AVException e)
  {
    // The dialog is always closed; the toast shown and the star filled only after a successful save.
    this.task.activity.loadingDialog.cancel();
    if (e == null)
    {
      Toast.makeText(this.task.activity, "收藏成功", Toast.LENGTH_SHORT).show();
      this.task.activity.favoriteButton.setImageResource(R.drawable.star_filled);
    }
    else
    {
      Toast.makeText(this.task.activity, "收藏失败", Toast.LENGTH_SHORT).show();
    }
  }
}
