/*
 * Shows a medication plan as a numbered list, taking row i's label, time and quantity from three
 * parallel string lists. The labels list sets the row count, so times and quantities must hold at
 * least as many entries. Rows are recycled through a PlanItemHolder stored as the view tag.
 * Compact mode strips the time's right-hand icon, while normal mode shows it and can dim every row
 * but the first.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.zaihu.R;

import java.util.List;

public class DrugPlanAdapter extends BaseAdapter {

	private Context context;
	
	private List<String> labels;
	private List<String> times;
	private List<String> quantities;
	/**
	 * When true, rows lose the right-hand icon and get a fixed right padding of 35, and no colours
	 * are set.
	 */
	private boolean compact;
	
	/**
	 * Read only in non-compact mode and false by default; the setter does not refresh the list, so
	 * a change shows on the next getView or data change.
	 */
	private boolean highlightFirst;

	public void setHighlightFirst(boolean highlightFirst) {
		this.highlightFirst = highlightFirst;
	}

	public DrugPlanAdapter(Context context, List<String> labels, List<String> times, List<String> quantities, boolean compact) {
		super();
		this.context = context;
		this.labels = labels;
		this.times = times;
		this.quantities = quantities;

		this.compact = compact;
		this.highlightFirst = false;
	}

	/**
	 * Replaces all three lists together and redraws; times and quantities must be at least as long
	 * as labels.
	 */
	public void setData(List<String> labels, List<String> times, List<String> quantities) {
		this.labels = labels;
		this.times = times;
		this.quantities = quantities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null labels list shows an empty list instead of failing.
		return labels == null ? 0 : labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PlanItemHolder holder = null;
		if (convertView == null) {
			holder = new PlanItemHolder();
			convertView = LayoutInflater.from(context).inflate(
							R.layout.select_drug_plan_item, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.textView);
			holder.valueView = (TextView) convertView.findViewById(R.id.planTime);
			holder.indexView = (TextView) convertView.findViewById(R.id.planIndex);
			holder.unitView = (TextView) convertView.findViewById(R.id.planQuantity);
			
			convertView.setTag(holder);
		} else {
			holder = (PlanItemHolder) convertView.getTag();
			// The title is cleared up front because it is set below only for a non-empty label,
			// while time and quantity are cleared in their own else branches.
			holder.titleView.setText("");
		}

		// set content
		holder.indexView.setText("第" + (position+1) + "次");
		// An empty value leaves the text blank, so a recycled view does not keep the last row's text.
		String label = labels.get(position);
		if (!TextUtils.isEmpty(label))
			holder.titleView.setText(label);
		if (!TextUtils.isEmpty(times.get(position)))
			holder.valueView.setText(times.get(position));
		else
			holder.valueView.setText("");
		if (!TextUtils.isEmpty(quantities.get(position)))
			holder.unitView.setText(quantities.get(position));
		else
			holder.unitView.setText("");

		// compact mode
		if (compact) {
			holder.valueView.setCompoundDrawables(null, null, null, null);
			holder.valueView.setPadding(0, holder.valueView.getPaddingTop(), 35, holder.valueView.getPaddingBottom());
		} else {
		
			if(this.highlightFirst) {
				// Only row 0 keeps black text and the expand icon; with three rows, for example,
				// rows 1 and 2 get grey text, no icon and a right padding of 14.
				if(position==0) {
					holder.titleView.setTextColor(0xff000000);
					holder.valueView.setTextColor(0xff000000);
					holder.unitView.setTextColor(0xff000000);
					holder.indexView.setTextColor(0xff000000);
					Drawable drawable_right = context.getResources().getDrawable(R.drawable.zhankai);
					// 这一步必须要做,否则不会显示.
					drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(),
							drawable_right.getMinimumHeight());
					holder.valueView.setCompoundDrawables(null, null, drawable_right,null);
					holder.valueView.setPadding(0, holder.valueView.getPaddingTop(), 0, holder.valueView.getPaddingBottom());
				}else {
					// 0x88888888 is grey with alpha 0x88, so these rows draw about half
					// transparent.
					holder.titleView.setTextColor(0x88888888);
					holder.valueView.setTextColor(0x88888888);
					holder.unitView.setTextColor(0x88888888);
					holder.indexView.setTextColor(0x88888888);
					
					holder.valueView.setCompoundDrawables(null, null, null, null);
					holder.valueView.setPadding(0, holder.valueView.getPaddingTop(), 14, holder.valueView.getPaddingBottom());
				}
			}else {
				// Every non-compact branch sets all four colours and the icon state, so a recycled
				// row never keeps the styling of the row it showed before.
				holder.titleView.setTextColor(0xff000000);
				holder.valueView.setTextColor(0xff000000);
				holder.unitView.setTextColor(0xff000000);
				holder.indexView.setTextColor(0xff000000);
				// normal mode
				Drawable drawable_right = context.getResources().getDrawable(R.drawable.zhankai);
				// 这一步必须要做,否则不会显示.
				drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(),
							drawable_right.getMinimumHeight());
				holder.valueView.setCompoundDrawables(null, null, drawable_right,null);
				holder.valueView.setPadding(0, holder.valueView.getPaddingTop(), 0, holder.valueView.getPaddingBottom());
			
			}
		}

		return convertView;
	}
}
