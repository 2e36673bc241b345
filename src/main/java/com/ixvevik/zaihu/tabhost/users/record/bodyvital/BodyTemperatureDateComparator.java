/*
 * Orders body-temperature list rows newest first by comparing their date strings in reverse, which
 * the temperature handler uses before it builds the adapter.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import com.ixvevik.zaihu.model.Contact;

import java.util.Comparator;

class BodyTemperatureDateComparator implements Comparator{

    final BodyDataTemperatureMainActivity activity;

    BodyTemperatureDateComparator(BodyDataTemperatureMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every record needs a non-null date string, because the comparison calls compareTo on the
     * right-hand row's date.
     */
    public int compareByDateDesc(Contact left, Contact right) {
        return right.getPhone().compareTo(left.getPhone());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByDateDesc((Contact) lhs, (Contact) rhs);
    }
}
