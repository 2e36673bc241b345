/*
 * Keeps the child views of one inflated drug-history row, stored as that row's tag.
 * DrugHistoryAdapter uses it to rebind a recycled row without calling findViewById again.
 */
package com.ixvevik.zaihu.tabhost.users.healthdata;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvevik.zaihu.tools.MyListView;

class DrugHistoryViewHolder {
    TextView nameView;
    TextView categoryView;
    TextView rateView;
    TextView timeView;
    LinearLayout detailLayout;
    LinearLayout missingLayout;
    LinearLayout headerLayout;
    ImageView arrowView;
    MyListView missingList;
    final DrugHistoryAdapter adapter;

    DrugHistoryViewHolder(DrugHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
