/*
 * Orders history items by their date text, newest first, by comparing right to left as plain
 * strings.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.ixvevik.zaihu.model.Address;

import java.util.Comparator;

class HistoryDateComparator implements Comparator {
    final SelfMedicalHistoryMainActivity activity;

    HistoryDateComparator(SelfMedicalHistoryMainActivity activity) {
        this.activity = activity;
    }

    // Newest date first
    public int compareByDate(Address left, Address right) {
        // This matches calendar order only while every date text has the same fixed-width layout;
        // a null date throws.
        return right.getPhone().compareTo(left.getPhone());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByDate((Address) lhs, (Address) rhs);
    }
}
