/*
 * Feeds a list of Address items to a list on the medical ID screen, reusing row views through a
 * ContactViewHolder kept in each row's tag. Each row shows the item's phone and address fields.
 * ContactsQueryCallback fills those fields with a history record's date and disease.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.ixvevik.zaihu.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.ixvevik.zaihu.model.Address;

import java.util.List;

class ContactAdapter extends BaseAdapter {
    final CreateMedicalIDMainActivity activity;
    Context context;
    ContactViewHolder holder;
    List<Address> items;

    /**
     * The list is held by reference, so items added to it later appear once the list is redrawn.
     */
    public ContactAdapter(CreateMedicalIDMainActivity activity, List list, Context context) {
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
        // Returns the position itself rather than the element, so callers get an Integer.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflating with the parent and false takes layout params from the list without
            // attaching the row twice.
            view = this.activity.getLayoutInflater().inflate(R.layout.present_medical_history, viewGroup, false);
            this.holder = new ContactViewHolder(this);
            this.holder.nameView = (TextView) view.findViewById(R.id.date);
            this.holder.infoView = (TextView) view.findViewById(R.id.disease);
            view.setTag(this.holder);
        } else {
            // A recycled row already carries its holder, so the view lookups are not repeated.
            this.holder = (ContactViewHolder) view.getTag();
        }
        Address address = this.items.get(i);
        this.holder.nameView.setText(address.getPhone());
        this.holder.infoView.setText(address.getAddress());
        return view;
    }
}
