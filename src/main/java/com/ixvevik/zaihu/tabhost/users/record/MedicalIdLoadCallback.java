/*
 * Reads the first found medical-ID record into MedicalIDDetailActivity: name, userImage as
 * userIcon, drugInUse and the emergencyContact list. It merges the three allergy fields into one
 * text and posts message 0 so the handler fills the screen.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.ArrayList;
import java.util.List;

class MedicalIdLoadCallback extends FindCallback<AVObject> {

	final MedicalIDDetailActivity activity;
	
	MedicalIdLoadCallback(MedicalIDDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void done(List<AVObject> avObjects, AVException e) {
		if (e == null) {
			// Only the first record is read; a successful query with no records makes get(0) throw
			// IndexOutOfBoundsException.
			String drugAllergy = avObjects.get(0).getString("drugAllergy");
			String foodAllergy = avObjects.get(0).getString("foodAllergy");
			String otherAllergy = avObjects.get(0).getString("otherAllergy");
			activity.name = avObjects.get(0).getString("name");
			activity.userIcon = avObjects.get(0).getString("userImage");
			activity.drugInUse = avObjects.get(0).getString("drugInUse");
			activity.contact_result = (ArrayList) (avObjects.get(0).get("emergencyContact"));
			StringBuffer sb = new StringBuffer();
			// An allergy field is kept only if it is non-null, non-empty and not "未发现". Kept parts
			// are joined with a full-width comma: drug "A", food "未发现" and other "B" give "A，B",
			// and if none is kept the result is an empty string.
			if (drugAllergy != null && drugAllergy.length() > 0 && !drugAllergy.equals("未发现")) {
                sb.append(drugAllergy);
            }
            if (foodAllergy != null && foodAllergy.length() > 0 && !foodAllergy.equals("未发现")) {
                sb.append(sb.length() > 0 ? "，" + foodAllergy : foodAllergy);
            }
            if (otherAllergy != null && otherAllergy.length() > 0 && !otherAllergy.equals("未发现") ) {
                sb.append(sb.length() > 0 ? "，" + otherAllergy : otherAllergy);
            }
            // drugAllergy receives all three merged allergy kinds, and the handler shows it in
            // allergyText.
            activity.drugAllergy = sb.toString();
			activity.message.what = 0;
	        activity.handler.sendMessage(activity.message);
	        activity.message = activity.handler.obtainMessage();
		}
	}

}
