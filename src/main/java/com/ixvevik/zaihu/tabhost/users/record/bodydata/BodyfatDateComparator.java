/*
 * Orders body-fat records by the date string kept in each Contact's phone field, comparing right
 * against left so the usual string order is reversed.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.ixvevik.zaihu.model.Contact;

import java.util.Comparator;

class BodyfatDateComparator implements Comparator{
	final BodyDataBodyfatMainActivity activity;
	BodyfatDateComparator(BodyDataBodyfatMainActivity activity) {
		this.activity = activity;
	}
	// newest date first
	public int compareByDate(Contact left, Contact right) {
		return right.getPhone().compareTo(left.getPhone());
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		// Raw Comparator: an element that is not a Contact throws ClassCastException.
		return compareByDate((Contact) lhs, (Contact) rhs);
	}
}
