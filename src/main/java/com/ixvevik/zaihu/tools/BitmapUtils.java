package com.ixvevik.zaihu.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Image sampling, date texts and the offline notices of the health-record screens.
 */
public class BitmapUtils {

	/**
	 * Largest power of two by which the image measured in options (decoded with
	 * inJustDecodeBounds) can be scaled down and still cover reqWidth x reqHeight.
	 */
	public static int calculateInSampleSize( BitmapFactory.Options options, int reqWidth,
			int reqHeight ) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if ( height > reqHeight || width > reqWidth ) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			while ( halfHeight / inSampleSize >= reqHeight
					&& halfWidth / inSampleSize >= reqWidth ) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/** "yyyy-MM-dd" of a date picker's values; month is zero-based as in Calendar. */
	public static String formatDate( int year, int month, int day ) {
		return String.format( Locale.US, "%04d-%02d-%02d", year, month + 1, day );
	}

	/** Day heading of a reminder list, e.g. "2015年03月08日 星期日". */
	public static String formatDate( Date date ) {
		return new SimpleDateFormat( "yyyy年MM月dd日 EEEE", Locale.CHINA ).format( date );
	}

	/** Creating the medical ID card needs a logged-in user and a network connection. */
	public static void showLoginDialog( Activity activity ) {
		new AlertDialog.Builder( activity ).setTitle( "温馨提示" )
				.setMessage( "创建医疗卡需要联网并登录，请检查网络设置后再试" )
				.setPositiveButton( "确定", null ).show();
	}

	/** Editing the medical ID card needs a network connection. */
	public static void showTip( Activity activity ) {
		new AlertDialog.Builder( activity ).setTitle( "温馨提示" )
				.setMessage( "当前未连接网络，无法编辑医疗卡" )
				.setPositiveButton( "确定", null ).show();
	}
}
