/*
 * Orders mass records newest first by comparing their date strings in reverse. For example,
 * "2015-10-01" sorts before "2015-09-30". Dates must be non-null.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import com.ixvevik.zaihu.model.Contact;

import java.util.Comparator;

class MassDateComparator implements Comparator{
	final BodyDataMassMainActivity activity;
	
	MassDateComparator(BodyDataMassMainActivity activity){
		this.activity = activity;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByDate((Contact)lhs, (Contact)rhs);
	}
	
	public int compareByDate(Contact left, Contact right){
		return right.getPhone().compareTo(left.getPhone());
	}
}
