/*
 * Copies each object from a family history query into an Address on the activity's histories list,
 * then sends what = 0 to the activity's handler so the list view is rebuilt.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.Address;

import java.util.List;

class FamilyHistoryFindCallback extends FindCallback<AVObject> {
	
	FamilyMedicalHistoryMainActivity activity;
	
	FamilyHistoryFindCallback(FamilyMedicalHistoryMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void done(List<AVObject> list, AVException ex) {
		// On an error nothing is added and no message is sent, so the list stays empty.
		if (ex == null) {
			for (int i = 0; i < list.size(); i++) {
				// Address is used as a holder here: name keeps the object id, zip code the family
				// member and country the disease.
				Address address = new Address();
				address.setName(list.get(i).getObjectId());
				address.setZipCode(list.get(i).getString("familyMember"));
				address.setCountry(list.get(i).getString("familialDisease"));
				activity.histories.add(address);
			}
			activity.message.what = 0;
			activity.handler.sendMessage(activity.message);
			// A sent Message belongs to the queue and cannot be sent again, so a new one takes its
			// place for the next load.
			activity.message = activity.handler.obtainMessage();

		}
	}

}
