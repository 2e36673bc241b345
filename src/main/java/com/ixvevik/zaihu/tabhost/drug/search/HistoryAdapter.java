/*
 * Renders the recent-search list with one row per map in the list it is given, showing that map's
 * "drugname" value. The list is held by reference, so a new list object needs a new adapter.
 */
package com.ixvevik.zaihu.tabhost.drug.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.zaihu.R;

import java.util.List;
import java.util.Map;

class HistoryAdapter extends BaseAdapter {
	final SearchDrugActivity activity;
	List<Map<String, Object>> items;
	Context context;

	public HistoryAdapter(SearchDrugActivity searchDrugActivity, List items,
			Context context) {
		activity = searchDrugActivity;
		this.items = items;
		this.context = context;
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

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so each row is built
		// from scratch.
		LayoutInflater mInflater = activity.getLayoutInflater();
		convertView = mInflater.inflate(R.layout.item_drug_history_view, parent, false);

		TextView nameView = (TextView) convertView.findViewById(R.id.history_drug_name_info_view);

		// An absent key shows as the text null, since string concatenation never throws on null.
		nameView.setText("" + items.get(position).get("drugname"));
		return convertView;
	}
}
