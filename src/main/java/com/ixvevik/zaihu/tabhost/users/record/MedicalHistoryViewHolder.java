/*
 * Caches the views of one medical-history row, so MedicalHistoryAdapter looks them up once per
 * inflated row instead of on every bind.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.widget.LinearLayout;
import android.widget.TextView;

class MedicalHistoryViewHolder {

	final MedicalHistoryAdapter adapter;
	
	LinearLayout tagLayout;
    LinearLayout detailLayout;
    TextView dateText;
    TextView diseaseText;
    TextView dateLabel;
    TextView diseaseLabel;
    TextView hiddenText;
    
    MedicalHistoryViewHolder(MedicalHistoryAdapter adapter) {
    	this.adapter = adapter;
    }
}
