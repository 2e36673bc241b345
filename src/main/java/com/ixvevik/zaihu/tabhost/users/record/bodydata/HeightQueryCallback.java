/*
 * Copies each fetched record into a Contact (object id as name, date as phone, value as email),
 * appends it to the activity's records, and signals the handler with code 0 to sort and show them.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.Contact;

import java.util.List;

class HeightQueryCallback extends FindCallback<AVObject> {
	final BodyDataHeightMainActivity activity;
	
	HeightQueryCallback(BodyDataHeightMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void done(List<AVObject> avObjects, AVException e) {
		if (e == null) {
			for (int i = 0; i < avObjects.size(); i++) {
				Contact temp = new Contact();
				temp.setName(avObjects.get(i).getObjectId());
				temp.setPhone(avObjects.get(i).getString("date"));
				temp.setEmail(avObjects.get(i).getString("value"));
				activity.records.add(temp);
			}
			activity.message.what = 0;
			activity.handler.sendMessage(activity.message);
			// A Message that has been sent can't be sent again, so a fresh one is obtained for the
			// next send.
			activity.message = activity.handler.obtainMessage();
		}
	}
}
