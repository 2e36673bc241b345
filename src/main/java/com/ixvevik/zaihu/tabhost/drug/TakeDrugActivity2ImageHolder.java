/*
 * Keeps a row's ImageView in the view tag so that recycled rows skip findViewById.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.widget.ImageView;

class TakeDrugActivity2ImageHolder {
    final TakeDrugActivity2ImageAdapter adapter;
    ImageView imageView;

    TakeDrugActivity2ImageHolder(TakeDrugActivity2ImageAdapter adapter) {
		this.adapter = adapter;
	}
}
