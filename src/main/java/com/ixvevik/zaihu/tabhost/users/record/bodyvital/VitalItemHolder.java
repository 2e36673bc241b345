/*
 * Caches a row's date and value text views in the row view's tag, so recycled rows skip the view
 * lookups.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.widget.TextView;

class VitalItemHolder {
    final VitalListAdapter adapter;
    TextView dateView, valueView;

    VitalItemHolder(VitalListAdapter adapter) {
        this.adapter = adapter;
    }
}
