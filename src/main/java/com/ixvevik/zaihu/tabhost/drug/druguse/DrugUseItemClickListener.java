/*
 * Opens DrugDetailActivity for a tapped drug and passes the row text as the "title" extra;
 * position 0 is the header of DrugUseDetailActivity's list and is ignored.
 */
package com.ixvevik.zaihu.tabhost.drug.druguse;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixvevik.zaihu.tabhost.drug.DrugDetailActivity;

class DrugUseItemClickListener implements AdapterView.OnItemClickListener {
	final DrugUseDetailActivity activity;
	
	DrugUseItemClickListener(DrugUseDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position > 0) {
			Intent intent = new Intent(activity, DrugDetailActivity.class);
			// The ArrayAdapter row layout is used with no text view id, so each row view is the
			// TextView itself.
			intent.putExtra("title", ((TextView) view).getText().toString());
			activity.startActivity(intent);
		}
	}
}
