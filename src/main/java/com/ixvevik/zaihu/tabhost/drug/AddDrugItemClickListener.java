/*
 * Handles taps in AddDrugActivity2's photo grid, deciding by position alone whether a cell is the
 * add cell or an existing photo.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvevik.zaihu.tabhost.users.favorite.PreviewOrDeleteActivity;

class AddDrugItemClickListener implements AdapterView.OnItemClickListener {
	final AddDrugActivity2 activity;

	AddDrugItemClickListener(AddDrugActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The last cell adds a new photo; the others open a preview
		if (position == parent.getCount() - 1) {
			activity.showPhotoDialog();
		} else {
			Intent intent = new Intent(activity, PreviewOrDeleteActivity.class);
			intent.putExtra("from", "adddrug");
			// The position travels as a String extra, so tapping the third cell (position 2) sends
			// "2".
			intent.putExtra("Number", "" + position);
			activity.startActivity(intent);
		}
	}
}
