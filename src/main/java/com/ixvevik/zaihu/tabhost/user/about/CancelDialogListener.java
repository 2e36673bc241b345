/*
 * Closes the dialog it was built with when the view it listens to is tapped, as the about screen's
 * copy-confirm button does.
 */
package com.ixvevik.zaihu.tabhost.user.about;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 文件描述：关闭对话框的点击监听
 */

class CancelDialogListener implements OnClickListener
{
    final AboutMainActivity activity;
    private final Dialog dialog;

    CancelDialogListener(AboutMainActivity activity, Dialog dialog)
    {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.cancel();
    }

}
