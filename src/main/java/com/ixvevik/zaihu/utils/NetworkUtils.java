package com.ixvevik.zaihu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state check (needs ACCESS_NETWORK_STATE).
 */
public class NetworkUtils {

	/** Whether a network connection is up now. */
	public static boolean isNetworkConnected( Context context ) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService( Context.CONNECTIVITY_SERVICE );
		if ( manager == null ) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
