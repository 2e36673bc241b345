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
	public int compareByName(DrugPlan p1, DrugPlan p2) {
		return p1.getStartTime().compareTo(p2.getStartTime());
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByName((DrugPlan)arg0,(DrugPlan)arg1);
	}
	
}
