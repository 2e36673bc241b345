/*
 * Builds a Remind record from the fields of an AddDrugActivity2 and saves it in the background.
 * Each value goes both to the record and to the params map, so RemindSaveResultCallback gets the
 * same data alongside the saved object. The activity's type and its repeatRadio and repeatCheckBox
 * states decide which optional fields are written, read when run executes.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.alibaba.fastjson.JSONArray;
import com.avos.avoscloud.AVObject;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DrugSaveTask implements Runnable {

	private final Map params;
	private final JSONArray plans;
	final AddDrugActivity2 activity;
	
	DrugSaveTask(AddDrugActivity2 adddrugactivity, Map map, JSONArray jsonarray) {
		super();
		activity = adddrugactivity;
		params = map;
		plans = jsonarray;
	}

	public void run() {
		//保存提醒记录
		final AVObject drugReminder = new AVObject("Remind");
		
		// A non-empty remindId makes the save update that existing record instead of creating a
		// new one, and the map records the choice as option edit or add.
		if (activity.remindId != null && activity.remindId.length() > 0) {
			drugReminder.setObjectId(activity.remindId);
			params.put("option", "edit");
		} else {
			params.put("option", "add");
		}
		drugReminder.put("drugName", activity.drugName);
		params.put("drugName", activity.drugName);
		drugReminder.put("drugId", activity.drugId);						
		params.put("drugId", activity.drugId);
		drugReminder.put("remark", activity.drugNameEdit.getText().toString());						
		params.put("remark", activity.drugNameEdit.getText().toString());
		drugReminder.put("drugIconId", activity.drugIconId);
		params.put("drugIconId", activity.drugIconId);
		
		// drugFriend is attached only to repeating plans of the own-user types add and update; the
		// friend types addfriend and updatefriend set patientUser below instead.
		if (activity.repeatRadio.isChecked() && (activity.type.equals("add") || activity.type.equals("update"))) {
			drugReminder.put("drugFriend", activity.friendObject);
			params.put("drugFriend", activity.friendObject);
		}
		drugReminder.put("remarkImages", plans);
		params.put("remarkImages", plans);
		drugReminder.put("user", activity.currentUser);
		params.put("user", activity.currentUser);
		drugReminder.put("units", activity.drugUnits);
		params.put("units", activity.drugUnits);						
		drugReminder.put("drugUseIcons", activity.drugUseIcons);
		params.put("drugUseIcons", activity.drugUseIcons);
		
		if (activity.type.equals("addfriend") || activity.type.equals("updatefriend")) {
			drugReminder.put("patientUser", activity.remindObject);
			params.put("patientUser", activity.remindObject);
		}
		
		// This also skips the literal string null, not only a null reference.
		if (activity.subDosageForm != null && !(activity.subDosageForm.equals("null"))) {
			drugReminder.put("subDosageForm", activity.subDosageForm);
			params.put("subDosageForm", activity.subDosageForm);
		}
		
		if (activity.repeatRadio.isChecked()) {
			// Each plan becomes a JSON object holding frequency, schedule and startTime, plus
			// three arrays copied element by element from its times, quantities and units lists.
			org.json.JSONArray drugPlansA = new org.json.JSONArray();
			for (int i = 0; i < activity.plans.size(); i++) {
				JSONObject drugPlan = new JSONObject();
				try {
					drugPlan.put("drugFrequency", activity.plans.get(i).getFrequency());
					drugPlan.put("drugSchedule", activity.plans.get(i).getSchedule());
					drugPlan.put("startTime", activity.plans.get(i).getStartTime());

					org.json.JSONArray drugPlanTimesA = new org.json.JSONArray();
					for (int k = 0; k < activity.plans.get(i).getTimes().size(); k++) {
						drugPlanTimesA.put(activity.plans.get(i).getTimes().get(k));
					}
					org.json.JSONArray drugPlanQuantitysA = new org.json.JSONArray();
					for (int k = 0; k < activity.plans.get(i).getQuantities().size(); k++) {
						drugPlanQuantitysA.put(activity.plans.get(i)
								.getQuantities().get(k));
					}
					org.json.JSONArray drugPlanUnitsA = new org.json.JSONArray();
					for (int k = 0; k < activity.plans.get(i).getUnits().size(); k++) {
						drugPlanUnitsA.put(activity.plans.get(i).getUnits().get(k));
					}
					drugPlan.put("drugTimes", drugPlanTimesA);
					drugPlan.put("drugQuantitys", drugPlanQuantitysA);
					drugPlan.put("drugUnits", drugPlanUnitsA);
				} catch (JSONException e) {
				}
				// If a put throws, the partly filled plan object is still appended, so the array
				// keeps one entry per plan.
				drugPlansA.put(drugPlan);
			}
			drugReminder.put("drugPlans", drugPlansA);
			params.put("drugPlans", drugPlansA);
		}
		
		// The unit written here is what LoadRemindersTask tests for being non-empty to pick its
		// handling; both take counters start at zero.
		if(activity.repeatCheckBox.isChecked()){
			drugReminder.put("unit", activity.unit);						
			params.put("unit", activity.unit);
			drugReminder.put("quantity", activity.count);
			params.put("quantity", activity.count);
			drugReminder.put("countIn24H", 0);
			params.put("countIn24H", 0);
			drugReminder.put("alreadyTake", 0);
			params.put("alreadyTake", 0);
		}
		
		// The save is asynchronous, so run returns before the callback fires.
		drugReminder.saveInBackground(new RemindSaveResultCallback(this, drugReminder, params));
	}
}
