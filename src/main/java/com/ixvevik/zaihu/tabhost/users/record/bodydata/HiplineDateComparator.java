package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.ixvevik.zaihu.model.Contact;

import java.util.Comparator;

class HiplineDateComparator implements Comparator{
	final BodyDataHiplineMainActivity activity;
	
	HiplineDateComparator(BodyDataHiplineMainActivity activity){
		this.activity = activity;
	}
	@Override
	public int compare(Object object1, Object object2) {
		return compareByDate((Contact)object1, (Contact)object2);
	}
	
	public int compareByDate(Contact object1, Contact object2){
		// Newest first, by comparing date strings in reverse. This follows time only if the dates
		// sort as text, and a null date throws.
		return object2.getPhone().compareTo(object1.getPhone());
	}
}
