/*
 * Shows search results as two fixed groups, dictionary entries at index 0 and drugs at index 1,
 * whose titles come from the parallel categoryTitles array. updateData copies the matching lists
 * from a result map into groups. The adapter also serves as the child click listener, opening the
 * dictionary or drug detail screen for the tapped name. Groups without results stay in the list
 * but get a zero-height header.
 */
package com.ixvevik.zaihu.tabhost.drug.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.drug.DrugDetailActivity;
import com.ixvevik.zaihu.tabhost.drug.DrugDictionaryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchResultAdapter extends BaseExpandableListAdapter implements
		OnChildClickListener {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * This order fixes the group indices: onChildClick and categoryTitles both rely on dictionary
	 * being 0 and drug 1.
	 */
	private String[] categoryKeys = { "dictionary", "drug" };
	private String[] categoryTitles = { "词条", "药品" };
	private List<List<String>> groups = new ArrayList<List<String>>();

	public SearchResultAdapter(Context context, Map<String, List<String>> data) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		updateData(data);
	}

	public void updateData(Map<String, List<String>> data) {
		// An empty map leaves the previous groups untouched; at construction that means zero
		// groups until a later non-empty update.
		if (data.size() <= 0)
			return;
		groups.clear();
		for (int i = 0; i < categoryKeys.length; i++) {
			String key = categoryKeys[i];
			// A missing key adds null, which getChildrenCount reports as zero children.
			List<String> list = data.get(key);
			groups.add(list);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("InlinedApi")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ResultViewHolder holder;
		String title = groups.get(groupPosition).get(childPosition);
		// Child rows use the platform single-line item layout, whose root is a TextView, so the
		// inflated view itself is the label.
		if (convertView == null) {
			holder = new ResultViewHolder();
			TextView textView = (TextView) inflater.inflate(
					android.R.layout.simple_list_item_1, parent, false);
			holder.label = textView;
			textView.setTag(holder);
			convertView = textView;
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}
		holder.label.setText(title);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<String> list = groups.get(groupPosition);
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@SuppressLint("InlinedApi")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ResultViewHolder holder;
		// The header cast below requires the root of this row layout to be a TextView; its height
		// is then set in pixels.
		if (convertView == null) {
			holder = new ResultViewHolder();
			convertView = inflater.inflate(R.layout.item_search_result_list_view, parent, false);
			holder.label = (TextView) convertView.findViewById(R.id.search_result_item_view);
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}

		// Each header takes the title at its own group index, so groups and categoryTitles must
		// stay the same length.
		String title = categoryTitles[groupPosition];
		holder.label.setText(title);
		// Hide the group header when the category has no results
		if (getChildrenCount(groupPosition) <= 0) {
			((TextView) convertView).setHeight(0);
		} else {
			((TextView) convertView).setHeight(60);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		Intent intent = new Intent();
		String name = groups.get(groupPosition).get(childPosition);
		// Group 0 opens the dictionary entry screen and group 1 the drug detail screen, both with
		// the tapped name as title; returning true marks the click handled.
		if (groupPosition == 0) {
			intent.setClass(context, DrugDictionaryActivity.class);
		}
		if (groupPosition == 1) {
			intent.setClass(context, DrugDetailActivity.class);
		}
		intent.putExtra("title", name);
		context.startActivity(intent);
		return true;
	}

}
