/*
 * Header click handler for one current-drug row. It flips that row's expanded flag in the
 * fragment, redraws the list so getView shows or hides the chart details and the arrow, and then
 * scrolls the row to the top.
 */
package com.ixvevik.zaihu.tabhost.users.healthdata;

import android.view.View;

class DrugPresentItemClickListener implements View.OnClickListener {
    private final int position;
    final DrugPresentAdapter adapter;

    DrugPresentItemClickListener(DrugPresentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //展开或折叠明细
        adapter.fragment.expanded[position] = !adapter.fragment.expanded[position];
        adapter.fragment.adapter.notifyDataSetChanged();
        //滚动到被点击的条目
        adapter.fragment.listView.smoothScrollToPositionFromTop(position, 0);
    }
}
