package com.ixvevik.zaihu.tabhost.drug;

import com.ixvevik.zaihu.model.DrugPlan;

import java.util.Comparator;

/**
 * Orders plans by start time, earliest first, despite the class name. Both plans must have a
 * non-null start time, or compare throws.
 */
class DrugNameComparator2 implements Comparator<DrugPlan> {
    DrugNameComparator2(AddDrugActivity2 arg1) {
        this.activity = arg1;
    }

    public int compare(DrugPlan arg3, DrugPlan arg4) {
        return arg3.getStartTime().compareTo(arg4.getStartTime());
    }

    final AddDrugActivity2 activity;
}
