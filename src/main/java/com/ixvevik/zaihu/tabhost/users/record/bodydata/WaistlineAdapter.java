/*
 * Binds waistline records to list rows, showing each date and its value with a cm suffix. It holds
 * the same list object that BodyDataWaistlineMainActivity passed in, so getCount follows that list
 * as it changes.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Contact;

import java.util.List;

class WaistlineAdapter extends BaseAdapter{
	final BodyDataWaistlineMainActivity activity;
	List<Contact> items;
	Context context;
	/**
	 * This is a scratch slot reused by getView. Each row's own holder lives in that row's view
	 * tag.
	 */
	WaistlineViewHolder holder;
	
	public WaistlineAdapter(BodyDataWaistlineMainActivity activity, List items, Context context){
		this.activity = activity;
		this.items = items;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row inflates the shared weight list-item layout and caches its two text views in a
		// tag. A recycled row takes the holder back from that tag instead of searching again.
		if(view == null){
			holder = new WaistlineViewHolder(this);
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.body_data_weight_main_list_item, parent, false);
			holder.dateText = (TextView) view.findViewById(R.id.body_data_weight_main_list_item_date_tv);
			holder.valueText = (TextView) view.findViewById(R.id.body_data_weight_main_list_item_value_tv);
			view.setTag(holder);
		}
		else{
			holder = (WaistlineViewHolder)view.getTag();
		}
		Contact item = items.get(position);
		holder.dateText.setText(item.getPhone());
		holder.valueText.setText(item.getEmail()+"cm");
		return view;
	}
}
