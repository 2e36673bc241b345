/*
 * Adapter that renders the information favorites list. It reads rows straight from the list it was
 * given, which is the fragment's informations list, so calling notifyDataSetChanged after
 * refilling that list is enough to refresh. Rows reuse their views through an
 * InformationViewHolder stored in each view's tag.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Article;

import java.util.List;

public class InformationFavoriteAdapter extends BaseAdapter {
	final InformationFavoriteFragment fragment;
	/**
	 * Reassigned on every getView call, so it refers only to the row being bound.
	 */
	InformationViewHolder holder;
	Context context;
	List<Article> informations;

	public InformationFavoriteAdapter(InformationFavoriteFragment fragment, Context context,
			List<Article> informations) {
		this.fragment = fragment;
		this.context = context;
		this.informations = informations;
	}

	@Override
	public int getCount() {
		return informations.size();
	}

	/**
	 * Returns the position rather than the Article.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A null convertView means no recycled row is available, so a new one is inflated and its
		// views are looked up once; recycled rows take their holder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.information_favorite_list_item, parent, false);
			holder = new InformationViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.favorite_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.favorite_title);
			holder.author = (TextView) convertView
					.findViewById(R.id.favorite_author);
			holder.date = (TextView) convertView.findViewById(R.id.favorite_date);
			convertView.setTag(holder);
		} else {

			holder = (InformationViewHolder) convertView.getTag();

		}
		Article info = informations.get(position);
		holder.title.setText(info.getTitle());
		holder.author.setText(info.getSource());
		// The tag holds the favorite's creation date, which the loader formats.
		holder.date.setText(info.getTag());
		// When there is no avatar, the image view is left as it was.
		if (info.getAvatar() != null) {
			holder.image.setImageBitmap(info.getAvatar());
		}
		return convertView;
	}

}
