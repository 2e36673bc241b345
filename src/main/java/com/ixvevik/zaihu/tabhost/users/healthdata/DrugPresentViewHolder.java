/*
 * Keeps the child views of one inflated current-drug row, stored as that row's tag, including the
 * pie chart that is set up once at creation. DrugPresentAdapter uses it to rebind recycled rows
 * without calling findViewById again.
 */
package com.ixvevik.zaihu.tabhost.users.healthdata;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvevik.zaihu.tools.MyListView;
import com.ixvevik.zaihu.tools.PieChartView;

class DrugPresentViewHolder {
    TextView nameView;
    TextView missingView;
    LinearLayout detailLayout;
    LinearLayout headerLayout;
    ImageView arrowView;
    PieChartView chartView;
    MyListView missingList;
    final DrugPresentAdapter adapter;

    DrugPresentViewHolder(DrugPresentAdapter adapter) {
        this.adapter = adapter;
    }
}
