/*
 * Applies, on the handler's thread, the screen updates that the query callbacks request by message
 * code. Code 0 fills the profile fields from the activity's loaded values, code 1 builds the
 * medical-history adapter and code 2 the emergency-contact adapter.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.os.Handler;
import android.os.Message;

class MedicalIdDetailHandler extends Handler {

	final MedicalIDDetailActivity activity;
	
	MedicalIdDetailHandler(MedicalIDDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
        // 0: profile loaded, 1: history records loaded, 2: contacts loaded
        if (msg.what == 0) {
        	// The loading dialog is closed only if it exists and is still showing, so a repeated
        	// message 0 does not fail here.
        	if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
        		activity.loadingDialog.cancel();
        	}
            
            activity.nameText.setText(activity.name);
            activity.birthdayText.setText(activity.birthday);
            activity.bloodTypeText.setText(activity.bloodType);
            activity.allergyText.setText(activity.drugAllergy);
            activity.drugInUseText.setText(activity.drugInUse);
            // The height label is set from objectId, which LatestValueCallback fills from the
            // latest record's "value" field.
            activity.heightText.setText(activity.objectId);
            // userIcon must hold an integer string. Integer.parseInt throws NumberFormatException
            // otherwise, including on null.
            activity.showBloodTypeIcon(Integer.parseInt(activity.userIcon));
            activity.showContacts(activity.contact_result);
        } else if (msg.what == 1) {
        	// The field names are crossed: contactAdapter holds the history adapter, and
        	// historyAdapter holds the contact adapter below.
        	activity.contactAdapter = new MedicalHistoryAdapter(activity, activity.historyRecords, activity);
        	activity.historyList.setAdapter(activity.contactAdapter);
        	// A new adapter is created for each message, so this call only redraws what setAdapter
        	// has just bound.
        	activity.contactAdapter.notifyDataSetChanged();
        } else if (msg.what == 2) {
        	activity.historyAdapter = new EmergencyContactAdapter(activity, activity.contacts, activity);
        	activity.contactList.setAdapter(activity.historyAdapter);
        	activity.historyAdapter.notifyDataSetChanged();
        }
    }
	
}
