/*
 * Caches a row's label view in its tag so reused rows skip lookups.
 */
package com.ixvevik.zaihu.tabhost.drug.search;

import android.widget.TextView;

class ResultViewHolder {
	public TextView label;
}
