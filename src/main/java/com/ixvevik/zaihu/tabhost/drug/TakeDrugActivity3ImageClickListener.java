/*
 * Shows a preview of the tapped image. Position indexes activity.dataList directly, which matches
 * because TakeDrugActivity3Handler builds the DrugImageAdapter over that same list.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

class TakeDrugActivity3ImageClickListener implements AdapterView.OnItemClickListener {
    final TakeDrugDetailActivity3 activity;

	TakeDrugActivity3ImageClickListener(TakeDrugDetailActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bitmap image = (Bitmap) activity.dataList.get(position).get("image");
		activity.showPreview(image);
	}
}
