/*
 * Handles message 1, which FavoriteToggleTask sends after deleting the favorite: it shows a toast,
 * closes the loading dialog and shows the empty star. Other message codes do nothing.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixvevik.zaihu.R;

class FavoriteResultHandler extends Handler
{
  final DrugDetailActivity activity;

  FavoriteResultHandler(DrugDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);

    if (message.what == 1)
    {
      Toast.makeText(this.activity, "取消收藏", Toast.LENGTH_SHORT).show();
      this.activity.loadingDialog.cancel();
      this.activity.favoriteButton.setImageResource(R.drawable.star_empty);
    }
  }
}
