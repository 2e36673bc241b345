package com.ixvevik.zaihu.tabhost.drug;

import com.ixvevik.zaihu.model.DrugPlan;

import java.util.Comparator;

/**
 * Orders plans by start time, earliest first. Both plans must have a
 * non-null start time, or compare throws.
 */
class AddDrugStartTimeComparator implements Comparator<DrugPlan> {
    AddDrugStartTimeComparator(AddDrugActivity2 activity) {
        this.activity = activity;
    }

    public int compare(DrugPlan lhs, DrugPlan rhs) {
        return lhs.getStartTime().compareTo(rhs.getStartTime());
    }

    final AddDrugActivity2 activity;
}
