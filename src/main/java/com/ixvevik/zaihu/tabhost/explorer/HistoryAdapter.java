/*
 * Shows SearchActivity's search history as a list, one row per map in items, with each row's text
 * taken from that map's "drugname" value.
 */
package com.ixvevik.zaihu.tabhost.explorer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.zaihu.R;

import java.util.List;
import java.util.Map;

class HistoryAdapter extends BaseAdapter {
	final SearchActivity activity;
	List<Map<String, Object>> items;
	Context context;
	
	public HistoryAdapter(SearchActivity activity, List items, Context context) {
		this.activity = activity;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so each row always
		// shows the item at its current position.
		convertView = activity.getLayoutInflater().inflate(
				R.layout.fragment_explorer_search_history_item, parent, false);
		TextView drugname = (TextView) convertView
				.findViewById(R.id.explorer_search_history_item_text);
		// Appending "" turns the stored Object into text, so a map without "drugname" shows the
		// word null.
		drugname.setText(items.get(position).get("drugname") + "");
		return convertView;
	}

}
