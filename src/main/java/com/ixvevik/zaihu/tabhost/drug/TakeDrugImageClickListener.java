/*
 * A tap on a cell opens a dialog with the Bitmap at that position in activity.dataList, so the
 * grid has to list images in dataList order.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

class TakeDrugImageClickListener implements AdapterView.OnItemClickListener {
    final TakeDrugDetailActivity activity;

	TakeDrugImageClickListener(TakeDrugDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bitmap image = (Bitmap) activity.dataList.get(position).get("image");
		activity.showImageDialog(image);
	}
}
