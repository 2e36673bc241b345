/*
 * Searches for the text of a tapped hot-word view: in add-drug mode (sourceMode 2) it opens
 * AddDrugNameActivity for a result under request code 1, otherwise SearchResultMainActivity with
 * the mode passed as from.
 */
package com.ixvevik.zaihu.tabhost.drug.search;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ixvevik.zaihu.tabhost.drug.AddDrugNameActivity;

class SearchDrugClickListener implements OnClickListener {
	final SearchDrugActivity activity;

	SearchDrugClickListener(SearchDrugActivity searchDrugActivity) {
		activity = searchDrugActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.sourceMode == 2) {
			Intent intent = new Intent(activity, AddDrugNameActivity.class);
			// The cast requires every view this listener is attached to be a TextView.
			intent.putExtra("name", ((TextView) v).getText().toString());
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(activity, SearchResultMainActivity.class);
			intent.putExtra("drugname", ((TextView) v).getText().toString());
			intent.putExtra("from", activity.sourceMode);
			activity.startActivity(intent);
		}
	}
}
