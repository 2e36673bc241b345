/*
 * Holds a row's ImageView so that a recycled row gets it back through getTag.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.widget.ImageView;

class TakeDrugImageHolder {
    final TakeDrugImageAdapter adapter;
    ImageView imageView;

    TakeDrugImageHolder(TakeDrugImageAdapter adapter) {
		this.adapter = adapter;
	}
}
