/*
 * Binds MediaBundle entries to rows. Each row shows the description, the url text and a strip of
 * thumbnails rebuilt on every bind from the nine image slots. Rows are reused through convertView,
 * so each view in the row is reset on every call.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.MediaBundle;

import java.util.List;

/**
 * Rows of the picture favorites: the text, the date (url) and the thumbnails of the filled slots.
 */
class FavoriteListAdapter extends BaseAdapter {
	Context context;
	List<MediaBundle> favorites;

	FavoriteListAdapter(Context context, List<MediaBundle> favorites) {
		this.context = context;
		// The list is held by reference, so the caller's later changes appear after the list is
		// redrawn.
		this.favorites = favorites;
	}

	@Override
	public int getCount() {
		return favorites.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the MediaBundle. Callers that want the entry must index
		// favorites.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.image_favorite_adapter,
					parent, false);
		}
		MediaBundle favorite = favorites.get(position);
		((TextView) convertView.findViewById(R.id.image_favorite_text)).setText(favorite.getDescription());
		((TextView) convertView.findViewById(R.id.image_favorite_date)).setText(favorite.getUrl());
		LinearLayout images = (LinearLayout) convertView.findViewById(R.id.image_favorite_images);
		// A reused row still holds the previous entry's thumbnails, and removing them stops images
		// piling up.
		images.removeAllViews();
		Bitmap[] slots = { favorite.getImage1(), favorite.getImage2(), favorite.getImage3(),
				favorite.getImage4(), favorite.getImage5(), favorite.getImage6(),
				favorite.getImage7(), favorite.getImage8(), favorite.getImage9() };
		// Thumbnails are 32 dp square. For example, density 2.0 gives 64 px and density 1.5 gives
		// 48 px.
		int size = (int) (32 * context.getResources().getDisplayMetrics().density);
		for (Bitmap slot : slots) {
			// Empty slots are skipped, so a favorite with only images 1 and 4 shows two thumbnails
			// side by side with no gap.
			if (slot != null) {
				ImageView image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setImageBitmap(slot);
				images.addView(image, new LinearLayout.LayoutParams(size, size));
			}
		}
		return convertView;
	}
}
