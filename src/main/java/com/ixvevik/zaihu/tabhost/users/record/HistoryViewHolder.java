/*
 * Caches the layouts and text views of one medical-history row so HistoryAdapter can rebind
 * recycled rows without repeating view lookups.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.widget.LinearLayout;
import android.widget.TextView;

class HistoryViewHolder {
    final HistoryAdapter adapter;
    TextView dateView;
    LinearLayout detailLayout;
    TextView diseaseView;
    TextView remarkView;
    TextView statusView;
    LinearLayout summaryLayout;
    TextView timeView;

    HistoryViewHolder(HistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
