/*
 * List adapter that shows emergency contacts as rows of MedicalIDDetailActivity's contact list,
 * reading each contact map by its "name" and "tel" keys.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.zaihu.R;

import java.util.List;
import java.util.Map;

class EmergencyContactAdapter extends BaseAdapter {

	final MedicalIDDetailActivity activity;
	/**
	 * The raw List from the constructor is assigned as is, so each element is only read as a map
	 * when its row is drawn.
	 */
	List<Map<String, Object>> contacts;    
    
    Context context;

    public EmergencyContactAdapter(MedicalIDDetailActivity activity, List contacts, Context context) {
        this.activity = activity;
    	this.contacts = contacts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the contact map; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {

	 	 // A fresh row is inflated on every call and convertView is never reused, which is why the
	 	 // ViewHolder lint warning is suppressed.
	 	 convertView = activity.getLayoutInflater().inflate(R.layout.detail_contact_item, parent, false);
         TextView nameText = (TextView) convertView.findViewById(R.id.name);
         TextView phoneText = (TextView) convertView.findViewById(R.id.phone);
         Map<String, Object> record = contacts.get(position);
         // Concatenating with an empty string turns a missing key into the text "null" instead of
         // throwing.
         nameText.setText("" + record.get("name"));
         phoneText.setText("" + record.get("tel"));
         return convertView;
    }
}
