/*
 * Keeps, for each row, the ImageView that DrugImageAdapter binds a photo into.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.widget.ImageView;

class ImageViewHolder {
    final DrugImageAdapter adapter;
    ImageView image;

    ImageViewHolder(DrugImageAdapter adapter) {
        this.adapter = adapter;
    }
}
