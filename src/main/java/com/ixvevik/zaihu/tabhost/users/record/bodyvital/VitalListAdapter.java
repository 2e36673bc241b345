/*
 * Shows vital-sign records in a list, one row per Contact. Each row shows the date, and the value
 * with a unit chosen by view type. Recycled row views keep their text views in a VitalItemHolder
 * tag, so only new rows are inflated and looked up.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Contact;

import java.util.List;

public class VitalListAdapter extends BaseAdapter{

    List<Contact> items;
    Context context;
    /**
     * A single holder field is shared across calls and reassigned on every getView.
     */
    VitalItemHolder holder;
    int viewType;

    /**
     * The no-argument form leaves items null, so items must be set before the list asks for its
     * count.
     */
    public VitalListAdapter() {
        super();
    }

    public VitalListAdapter(List<Contact> items, Context context, int viewType) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Contact at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            holder = new VitalItemHolder(this);
            LayoutInflater vi = LayoutInflater.from(this.context);
            v = vi.inflate(R.layout.body_data_vital_items, parent, false);
            holder.dateView = (TextView) v.findViewById(R.id.body_data_vital_date);
            holder.valueView = (TextView) v.findViewById(R.id.body_data_vital_value);
            v.setTag(holder);
        } else holder = (VitalItemHolder) v.getTag();
        Contact contact = items.get(position);
        holder.dateView.setText(contact.getPhone());
        // 1: blood pressure (no unit), 4: temperature, otherwise a per-minute rate
        if (viewType == 1) {
            holder.valueView.setText(contact.getEmail());
        } else if (viewType == 4) {
            // For example, a value of 36.5 shows as 36.5, then an ideographic space, then ℃.
            holder.valueView.setText(contact.getEmail() + "\u3000℃");
        } else {
            // View types 2 and 3, or any code other than 1 and 4, get the per-minute suffix.
            holder.valueView.setText(contact.getEmail() + "\u3000次/分钟");
        }

        return v;
    }
}
