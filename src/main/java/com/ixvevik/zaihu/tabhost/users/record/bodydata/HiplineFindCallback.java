/*
 * Turns the results of the hipline query into Contact rows appended to the activity's records,
 * then sends HiplineHandler message 0 to sort and show them. The sent message is replaced with a
 * fresh one because a Message cannot be sent twice. On an error nothing is added or sent.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.model.Contact;

import java.util.List;

class HiplineFindCallback extends FindCallback<AVObject>{
	final BodyDataHiplineMainActivity activity;
	
	HiplineFindCallback(BodyDataHiplineMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void done(List<AVObject> avObjects, AVException avException) {
		if(avException == null){
			for(int i=0; i<avObjects.size(); i++){
				Contact contact = new Contact();
				contact.setName(avObjects.get(i).getObjectId());
				contact.setPhone(avObjects.get(i).getString("date"));
				contact.setEmail(avObjects.get(i).getString("value"));
				activity.records.add(contact);
			}
			activity.message.what = 0;
			activity.handler.sendMessage(activity.message);
			activity.message = activity.handler.obtainMessage();
		}
	}
}
