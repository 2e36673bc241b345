/*
 * Supplies emergency contact rows to a list view, one row per map in the list given to the
 * constructor, inflated with the owning CreateMedicalIDMainActivity's layout inflater. getCount
 * follows the list size, and getView reads the "name" and "tel" entries of the map at the
 * requested position.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.zaihu.R;

import java.util.List;
import java.util.Map;

class ContactListAdapter extends BaseAdapter{
		
		CreateMedicalIDMainActivity activity;
		List<Map<String, Object>> items;
		Context context;
		
		/**
		 * The raw List is stored unchecked into the typed field, so every element must be a
		 * Map<String, Object> or getView fails with a ClassCastException.
		 */
		public ContactListAdapter(CreateMedicalIDMainActivity activity,
				List items, Context context) {
			this.activity = activity;
			this.items = items;
			this.context = context;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = activity.getLayoutInflater().inflate(R.layout.layout_list_emergency_contact_item, parent, false);  
			TextView telephoneTextView = (TextView) view.findViewById(R.id.textview_telephone);  
	        TextView relationTextView = (TextView) view.findViewById(R.id.textview_relation);
	        Map<String, Object> map = items.get(position);
	        
	        // Appending "" turns a missing key into the text "null" instead of throwing.
	        String relation = map.get("name") + "";
	        String telephone = map.get("tel") + "";
	        
	        relationTextView.setText(relation);
	        telephoneTextView.setText(telephone);
			
			return view;
		}
		
}
