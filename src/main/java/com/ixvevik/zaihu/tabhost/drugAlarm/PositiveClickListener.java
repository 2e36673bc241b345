package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.content.DialogInterface;

/**
 * Handles the "取消" button of the skip confirmation. The owner is stored but never used.
 */
class PositiveClickListener implements DialogInterface.OnClickListener
{
  final ButtonClickListener owner;

  PositiveClickListener(ButtonClickListener owner)
  {
    this.owner = owner;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // Cancel: the alarm stays as it is
  }
}
