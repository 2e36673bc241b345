/*
 * Fills a grid with drawable images, one cell per resource id in the list. setIcons swaps the list
 * and redraws, and a null list gives an empty grid, with getItem returning null.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvevik.zaihu.R;

import java.util.List;

/**
 * GridView专用适配器 
 *
 */

public class IconGridAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<Integer> iconIds;

	public IconGridAdapter(Context context, List<Integer> iconIds) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.iconIds = iconIds;
	}

	public void setIcons(List<Integer> iconIds) {
		this.iconIds = iconIds;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return iconIds == null ? 0 : iconIds.size();
	}

	@Override
	public Object getItem(int position) {
		return iconIds != null ? iconIds.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each cell is the inflated layout's root cast straight to ImageView, so
		// grid_item_drugtype must have an ImageView as its root; a recycled cell only gets the new
		// image.
		int iconId = iconIds.get(position);

		View view;
		ImageView ivIcon;
		
		if (convertView == null) {
			view = inflater.inflate(R.layout.grid_item_drugtype, parent, false);
			ivIcon = (ImageView) view;
		} else {
			view = convertView;
			ivIcon = (ImageView) view;
		}

		ivIcon.setImageResource(iconId);
		return view;
	}
}
