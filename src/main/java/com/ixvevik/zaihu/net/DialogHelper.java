package com.ixvevik.zaihu.net;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvevik.zaihu.R;

/**
 * @ClassName: DialogHelper
 * @Description: 自定义对话框工具类
 */

public class DialogHelper {
	/**
	 * @Title: createDialog
	 * @Description: 创建一个等待对话框
	 * @param: @param context
	 * @param: @return
	 * @return: Dialog
	 */
	public static Dialog createDialog(Context context) {
		return createDialog(context, null, null);
	}

	/**
	 * @Title: createDialog
	 * @Description: 创建一个等待对话框
	 * @param: @param context
	 * @param: @param title
	 * @param: @param des
	 * @param: @return
	 * @return: Dialog
	 */
	public static Dialog createDialog(Context context, String title, String des) {
		// Needs an Activity context, or show() throws BadTokenException.
		Dialog loadingDialog = new Dialog(context, R.style.waitingDialog);
		View v = LayoutInflater.from(context).inflate(R.layout.loading, null);
		loadingDialog.setContentView(v);
		// Already showing on return; the caller must dismiss it.
		loadingDialog.show();
		// The back key can still cancel; only outside touches are blocked.
		loadingDialog.setCanceledOnTouchOutside(false);
		return loadingDialog;
	}

}
