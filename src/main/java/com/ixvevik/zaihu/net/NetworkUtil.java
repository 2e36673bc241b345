package com.ixvevik.zaihu.net;

import android.content.Context;

import com.ixvevik.zaihu.utils.NetworkUtils;

/**
 * Network state check under the three names the screens use; all give the same answer.
 */
public class NetworkUtil {

	public static boolean isNetworkAvailable( Context context ) {
		return NetworkUtils.isNetworkConnected( context );
	}

	public static boolean isConnected( Context context ) {
		return NetworkUtils.isNetworkConnected( context );
	}

	public static boolean isAvailable( Context context ) {
		return NetworkUtils.isNetworkConnected( context );
	}
}
