/*
 * List adapter for MedicalIDDetailActivity's medical-history list. Each row is an Address object
 * that MedicalHistoryListCallback fills with the record's date in the phone field and its disease
 * in the address field. getView inflates a row only when no recycled view is given and caches the
 * row's views in a MedicalHistoryViewHolder kept as the row's tag; a recycled row only gets its
 * texts rebound.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Address;

import java.util.List;

class MedicalHistoryAdapter extends BaseAdapter {

	final MedicalIDDetailActivity activity;
	/**
	 * Address is used as a carrier here: getName holds the record id, getPhone the date and
	 * getAddress the disease.
	 */
	List<Address> records;    
    
    /**
     * Single holder field, overwritten on every getView call; it points only at the row currently
     * being bound.
     */
    MedicalHistoryViewHolder holder;
    Context context;

    public MedicalHistoryAdapter(MedicalIDDetailActivity activity, List records, Context context) {
        this.activity = activity;
    	this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Address; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
         
         // Views are looked up only for a newly inflated row; a recycled row gets the same holder
         // back from the tag set here.
         if (convertView == null) {
        	 holder = new MedicalHistoryViewHolder(this);
        	 convertView = activity.getLayoutInflater().inflate(R.layout.medical_history_item, parent, false);
             holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tag_layout);
             holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detail_layout);
             holder.dateText = (TextView) convertView.findViewById(R.id.date);
             holder.dateLabel = (TextView) convertView.findViewById(R.id.date_label);
             holder.diseaseText = (TextView) convertView.findViewById(R.id.disease);
             holder.diseaseLabel = (TextView) convertView.findViewById(R.id.disease_label);
             holder.hiddenText = (TextView) convertView.findViewById(R.id.hidden_text);
             convertView.setTag(holder);
         } else {
        	 holder = (MedicalHistoryViewHolder) convertView.getTag();
         }
         // The tag layout and hidden text are hidden on every bind, so a recycled row never shows
         // them.
         holder.tagLayout.setVisibility(View.GONE);
         holder.hiddenText.setVisibility(View.GONE);
         Address record = records.get(position);
         holder.dateText.setText(record.getPhone());
         holder.diseaseText.setText(record.getAddress());
         return convertView;
    }
}
