/*
 * Closes only the dialog it was built with; the alarm screen and its sound are left as they are.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
  private final Dialog dialog;
  final AlarmInformationActivity activity;

  DismissDialogListener(AlarmInformationActivity activity, Dialog dialog){
    this.activity=activity;
    this.dialog = dialog;
  }

  public void onClick(View view){
    this.dialog.dismiss();
  }
}
