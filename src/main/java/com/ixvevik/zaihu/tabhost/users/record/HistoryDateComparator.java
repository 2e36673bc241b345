package com.ixvevik.zaihu.tabhost.users.record;

import com.ixvevik.zaihu.model.Address;

import java.util.Comparator;

class HistoryDateComparator implements Comparator {
    final SelfMedicalHistoryMainActivity activity;

    HistoryDateComparator(SelfMedicalHistoryMainActivity activity2) {
        activity = activity2;
    }

    // Newest date first
    public int compareByDate(Address address, Address address2) {
        // String comparison, so newest-first holds only when date strings sort like dates. A null
        // date throws.
        return address2.getPhone().compareTo(address.getPhone());
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareByDate((Address) obj, (Address) obj2);
    }
}
