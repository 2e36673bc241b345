/*
 * Caches the title and date views of one favorite list row for FavoriteAdapter.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.widget.TextView;

final class ViewHolder {

	public TextView dateView;
	public TextView titleView;

}
