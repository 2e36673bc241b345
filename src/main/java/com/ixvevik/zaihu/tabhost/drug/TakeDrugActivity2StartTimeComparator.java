/*
 * Sorts DrugPlan objects by start time in ascending order, using the compareTo of the start time
 * values. Arguments that are not DrugPlan throw ClassCastException.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.ixvevik.zaihu.model.DrugPlan;

import java.util.Comparator;

class TakeDrugActivity2StartTimeComparator implements Comparator {
    final TakeDrugDetailActivity2 activity;

	TakeDrugActivity2StartTimeComparator(TakeDrugDetailActivity2 activity) {
		this.activity = activity;
	}

	public int compareByStartTime(DrugPlan left, DrugPlan right) {
		return left.getStartTime().compareTo(right.getStartTime());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByStartTime((DrugPlan)lhs,(DrugPlan)rhs);
	}
	
}
