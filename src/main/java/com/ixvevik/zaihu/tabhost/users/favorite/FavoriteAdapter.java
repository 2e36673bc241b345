/*
 * Lists text favorites, one row per LabelSet, with its display string as the title and its alias
 * as the date line. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.LabelSet;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {

	Context context;
	List<LabelSet> favorites;
	final TextFavoriteFragment owner;

	public FavoriteAdapter(TextFavoriteFragment owner, Context context,
			List favorites) {
		super();
		this.owner = owner;
		this.context = context;
		this.favorites = favorites;
	}

	@Override
	public int getCount() {
		return favorites.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the LabelSet, so getItem gives no access to the row's
		// data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// FavoriteQueryCallback fills these with the record text as display and the formatted
		// creation date as alias.
		LabelSet texts = favorites.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_favorite, parent, false);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.favoriteList);

			holder.dateView = (TextView) convertView
					.findViewById(R.id.favoriteDateText);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleView.setText(texts.getDisplay());
		holder.dateView.setText(texts.getAlias());
		return convertView;
	}

}
