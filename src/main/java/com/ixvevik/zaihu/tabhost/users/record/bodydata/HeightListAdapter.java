/*
 * Binds the activity's height records to list rows, each showing the date held in a Contact's
 * phone field and the value held in its email field, with "cm" appended. Rows are recycled through
 * a view holder stored as the view's tag. The list is kept by reference, so it is the same list
 * the activity fills and sorts.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Contact;

import java.util.List;

class HeightListAdapter extends BaseAdapter {
	HeightViewHolder holder;
	final BodyDataHeightMainActivity activity;

	List<Contact> records;
	Context context;

	public HeightListAdapter(BodyDataHeightMainActivity activity, List records, Context context) {
		this.activity = activity;
		this.records = records;
		this.context = context;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself, not the Contact at that position.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		// A row is inflated only when no recycled view is passed in; attachToRoot is false because
		// the list view adds the row itself.
		if (view == null) {
			holder = new HeightViewHolder(this);
			view = activity.getLayoutInflater().inflate(
					R.layout.record_bodydata_list_layout, viewgroup, false);
			holder.dateView = (TextView) view
					.findViewById(R.id.record_bodydata_list_date);
			holder.valueView = (TextView) view
					.findViewById(R.id.record_bodydata_list_value);
			view.setTag(holder);
		} else {
			holder = (HeightViewHolder) view.getTag();
		}

		Contact temp = records.get(i);
		holder.dateView.setText(temp.getPhone());
		holder.valueView.setText(temp.getEmail() + "cm");

		return view;
	}
}
