/*
 * Opens the drug search results for a tapped keyword tag, using the tag's displayed text as the
 * drug name and the same "from" value 2 that SearchActivity's own search sends.
 */
package com.ixvevik.zaihu.tabhost.explorer;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ixvevik.zaihu.tabhost.drug.search.SearchResultMainActivity;

class KeywordClickListener implements OnClickListener {
	final SearchActivity activity;
	
	KeywordClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchResultMainActivity.class);
		intent.putExtra("drugname", ((TextView)v).getText().toString());
		intent.putExtra("from", 2);
		activity.startActivity(intent);
	}
}
