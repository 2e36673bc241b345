/*
 * Holds the four views of one information favorite row, so a recycled row skips the findViewById
 * lookups; adapter points back to the adapter that created it.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.widget.ImageView;
import android.widget.TextView;

class InformationViewHolder {
	final InformationFavoriteAdapter adapter;

	InformationViewHolder(
			InformationFavoriteAdapter informationFavoriteAdapter) {
		adapter = informationFavoriteAdapter;
	}

	ImageView image;
	TextView title;
	TextView date;
	TextView author;
}
