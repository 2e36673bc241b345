package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.ixvevik.zaihu.model.Contact;

import java.util.Comparator;

class HeightDateComparator implements Comparator{
	final BodyDataHeightMainActivity activity;
	HeightDateComparator(BodyDataHeightMainActivity activity) {
		this.activity = activity;
	}
	// newest date first
	public int compareByDate(Contact contact1, Contact contact2) {
		// Reversed plain string comparison. It follows date order only if the date strings sort as
		// text. A null date throws.
		return contact2.getPhone().compareTo(contact1.getPhone());
	}
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByDate((Contact) arg0, (Contact) arg1);
	}
}
