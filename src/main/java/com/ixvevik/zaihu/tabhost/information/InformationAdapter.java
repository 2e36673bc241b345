/*
 * Binds ArticleDetail items to list rows built from the information_item_view layout, and reuses
 * recycled rows through a ViewHolder stored as the row's tag. The list is held by reference, so
 * callers change it in place and then call notifyDataSetChanged.
 */
package com.ixvevik.zaihu.tabhost.information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.ArticleDetail;

import java.util.List;

/**
 * 该类是Listview的Adapt适配器，继承自BaseAdapter
 *
 */
@SuppressLint("SimpleDateFormat")
public class InformationAdapter extends BaseAdapter {

	private Context context;
	List<ArticleDetail> items;

	public InformationAdapter(Context context, List<ArticleDetail> items) {
		super();
		this.context = context;
		this.items = items;
	}

	public InformationAdapter() {

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the holder of the row bound last; each getView call overwrites it before use.
	 */
	ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated without being attached to parent, and its three child views are
		// cached in a new holder; a recycled row takes its holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.information_item_view, parent, false);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.information_list_item_title);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.information_list_item_image);
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.information_list_item_summary);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ArticleDetail item = items.get(position);
		holder.titleView.setText(item.getTitle());
		// The summary line shows the item's tag, which the load callbacks fill from the server's
		// summary field.
		holder.summaryView.setText(item.getTag());
		// Items whose title image has not arrived yet skip setImageBitmap.
		if (item.getAvatar() != null) {
			holder.imageView.setImageBitmap(item.getAvatar());
		}
		return convertView;
	}
}
