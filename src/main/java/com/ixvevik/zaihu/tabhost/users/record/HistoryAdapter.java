/*
 * Binds the user's own medical-history items to the history list, recycling rows through a
 * HistoryViewHolder kept in each row's tag. Each row shows the item's phone, address and city
 * fields, which HistoryQueryCallback fills with a record's date, disease and cure status.
 * RecordSortHandler builds a new adapter over the sorted list each time records arrive.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.ixvevik.zaihu.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixvevik.zaihu.model.Address;

import java.util.List;

class HistoryAdapter extends BaseAdapter {
    final SelfMedicalHistoryMainActivity activity;
    Context context;
    HistoryViewHolder holder;
    List<Address> items;

    /**
     * The caller's list is kept by reference. RecordSortHandler sorts it before building the
     * adapter, so rows come out newest first.
     */
    public HistoryAdapter(SelfMedicalHistoryMainActivity activity, List list, Context context) {
        this.activity = activity;
        this.items = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // The position is returned in place of the element.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Views are looked up only when a row is first inflated. The holder field is
            // reassigned on every call, so it always refers to the row currently being bound.
            this.holder = new HistoryViewHolder(this);
            view = this.activity.getLayoutInflater().inflate(R.layout.show_medical_history, viewGroup, false);
            this.holder.detailLayout = (LinearLayout) view.findViewById(R.id.fmh_form_main_hidden_layout);
            this.holder.summaryLayout = (LinearLayout) view.findViewById(R.id.fmh_form_main_root_layout);
            this.holder.dateView = (TextView) view.findViewById(R.id.fmh_form_main_item_title);
            this.holder.timeView = (TextView) view.findViewById(R.id.fmh_form_main_footer_time);
            this.holder.diseaseView = (TextView) view.findViewById(R.id.fmh_form_main_item_content);
            this.holder.remarkView = (TextView) view.findViewById(R.id.fmh_form_main_item_label);
            this.holder.statusView = (TextView) view.findViewById(R.id.fmh_form_main_item_subtitle);
            view.setTag(this.holder);
        } else {
            this.holder = (HistoryViewHolder) view.getTag();
        }
        // The detail section is hidden on every bind, so a recycled row never keeps a previous
        // row's expanded details.
        this.holder.detailLayout.setVisibility(View.GONE);
        Address address = this.items.get(i);
        this.holder.dateView.setText(address.getPhone());
        this.holder.diseaseView.setText(address.getAddress());
        this.holder.statusView.setText(address.getCity());
        return view;
    }
}
