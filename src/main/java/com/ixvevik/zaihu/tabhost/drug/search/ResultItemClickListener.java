/*
 * Handles taps on the suggestion list of the results screen by opening a detail screen for the
 * tapped suggestion, chosen by the activity's from value.
 */
package com.ixvevik.zaihu.tabhost.drug.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixvevik.zaihu.tabhost.drug.DrugDetailActivity;
import com.ixvevik.zaihu.tabhost.drug.DrugDictionaryActivity;

class ResultItemClickListener implements OnItemClickListener {
	final SearchResultMainActivity activity;

	ResultItemClickListener(SearchResultMainActivity resultsearchResultMainActivity) {
		activity = resultsearchResultMainActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// from 1 opens the drug detail screen and from 2 the dictionary entry screen; any other
		// value leaves the tap with no effect.
		if (activity.from == 1) {
			// 跳转到药品详情页面
			Intent intent = new Intent(activity, DrugDetailActivity.class);
			// position indexes suggestions, the same array the adapter was filled from on message 2.
			intent.putExtra("title", activity.suggestions[position]);
			activity.startActivity(intent);
		}
		if (activity.from == 2) {
			// 跳转到词条详情页面
			Intent intent = new Intent(activity, DrugDictionaryActivity.class);
			intent.putExtra("title", activity.suggestions[position]);
			activity.startActivity(intent);
		}
	}
}
