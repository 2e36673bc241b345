/*
 * Shows each ImageItem's bitmap in a reused ImageView cell, in the order of the list.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.ImageItem;

import java.util.List;

/**
 * The picture grid of AddImageFavoriteActivity: one cell per entry of imageItems, whose trailing
 * add tile is an entry of its own.
 */
class ImageGridAdapter extends BaseAdapter {
	final AddImageFavoriteActivity activity;
	Context context;
	/**
	 * Held by reference, so adding to the caller's list and notifying adds cells.
	 */
	List<ImageItem> images;

	ImageGridAdapter(AddImageFavoriteActivity activity, Context context, List<ImageItem> images) {
		this.activity = activity;
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the ImageItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflated layout's root must be an ImageView, or these casts throw
		// ClassCastException.
		ImageView cell = (ImageView) convertView;
		if (cell == null) {
			cell = (ImageView) LayoutInflater.from(context).inflate(
					R.layout.add_favorite_image_adapter, parent, false);
		}
		// Every cell is rebound, so a reused cell never keeps an old bitmap. A null bitmap leaves
		// the cell blank.
		cell.setImageBitmap(images.get(position).getImage());
		return cell;
	}
}
