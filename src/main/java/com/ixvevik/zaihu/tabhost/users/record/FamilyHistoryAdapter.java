/*
 * Feeds a list in FamilyMedicalHistoryMainActivity from a list of Address items. Each row is
 * inflated from the familyhistory_items layout once, its child views are cached in a
 * FamilyHistoryViewHolder stored as the row's tag, and recycled rows reuse that holder. Only the
 * title and content views receive data, and the hidden layout is collapsed on every bind.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Address;

import java.util.List;

class FamilyHistoryAdapter extends BaseAdapter {
	final FamilyMedicalHistoryMainActivity activity;
	List<Address> items;
	Context context;
	FamilyHistoryViewHolder holder;

	// 实例化适配器
	public FamilyHistoryAdapter(FamilyMedicalHistoryMainActivity activity,
			List items, Context context) {
		this.activity = activity;
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Row count follows the list size, so an empty list shows no rows.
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

	// 绑定所有的值到对应的视图
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available, so a new row and holder are
		// built; otherwise the holder saved with setTag is fetched back, avoiding repeated
		// findViewById calls.
		if (convertView == null) {
			holder = new FamilyHistoryViewHolder(this);

			// Passing parent with attachToRoot false takes layout params from the parent while
			// ListView attaches the row itself.
			convertView = this.activity.getLayoutInflater().inflate(
					R.layout.familyhistory_items, parent, false);
			holder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.fmh_form_main_root_layout);
			holder.hiddenLayout = (LinearLayout) convertView.findViewById(
					R.id.fmh_form_main_hidden_layout);

			holder.labelView = (TextView) convertView
					.findViewById(R.id.fmh_form_main_item_label);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.fmh_form_main_item_title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.fmh_form_main_item_subtitle);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.fmh_form_main_item_content);
			holder.footerView = (TextView) convertView
					.findViewById(R.id.fmh_form_main_footer_time);
			convertView.setTag(holder);
		} else {
			holder = (FamilyHistoryViewHolder) convertView.getTag();
		}

		// 设置隐藏布局不可见
		holder.hiddenLayout.setVisibility(View.GONE);

		// 绑定标题和内容
		Address address = items.get(position);
		// Title shows the item's zip code field and content its country field.
		holder.titleView.setText(address.getZipCode());
		holder.contentView.setText(address.getCountry());
		return convertView;
	}
}
