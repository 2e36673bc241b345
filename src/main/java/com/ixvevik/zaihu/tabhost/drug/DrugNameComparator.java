package com.ixvevik.zaihu.tabhost.drug;

import com.ixvevik.zaihu.model.DrugPlan;

import java.util.Comparator;

class DrugNameComparator implements Comparator {
    final TakeDrugDetailActivity2 activity;

	DrugNameComparator(TakeDrugDetailActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * Orders by the startTime string compared lexicographically. This sorts chronologically only
	 * for zero-padded, fixed-format times.
	 */
	public int compareByName(DrugPlan left, DrugPlan right) {
		return left.getStartTime().compareTo(right.getStartTime());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByName((DrugPlan)lhs,(DrugPlan)rhs);
	}
	
}
