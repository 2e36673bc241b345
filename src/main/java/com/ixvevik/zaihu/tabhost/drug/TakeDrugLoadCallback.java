/*
 * Builds a DrugPlan from a fetched record's frequency, schedule, per-dose lists and start date. It
 * adds the plan to activity.planList and notifies the handler with message 1.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.ixvevik.zaihu.model.DrugPlan;

import java.util.ArrayList;

class TakeDrugLoadCallback extends GetCallback<AVObject> {
    final TakeDrugDetailActivity activity;

	TakeDrugLoadCallback(TakeDrugDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void done(AVObject object, AVException exception) {
		// An error or a missing record returns without adding a plan or sending message 1.
		if (exception != null || object == null) {
			return;
		}
		DrugPlan plan = new DrugPlan();
		plan.setFrequency(object.getString("drugFrequency"));
		plan.setSchedule(object.getString("drugSchedule"));
		plan.setQuantities((ArrayList<String>) object.get("drugQuantitys"));
		plan.setTimes((ArrayList<String>) object.get("drugTimes"));
		plan.setUnits((ArrayList<String>) object.get("drugUnits"));
		plan.setStartTime(object.getString("startDate"));
		activity.planList.add(plan);
		activity.message.what = 1;
		activity.handler.sendMessage(activity.message);
		// Replaced because a sent Message cannot be reused while it is queued.
		activity.message = activity.handler.obtainMessage();
	}
}
