/*
 * Rebuilds the activity's drugs list from the current user's Remind records that have status 未完成
 * and no patientUser, using blocking find and count calls. It then sends the activity's handler 1
 * if any reminder was kept and 2 otherwise. Along the way, records that no longer need showing are
 * updated in the background: spent ones to 已完成, and ones with neither a unit nor any drugPlans to
 * 已删除. A record with a non-empty unit is shown with a start time of now and a 24-hour count; any
 * other record gets its earliest 未服 RemindDetail as the next dose.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.model.Medicine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class LoadRemindersTask implements Runnable {

	final DrugKitMainActivity activity;

	LoadRemindersTask(DrugKitMainActivity drugkitmainactivity) {
		super();
		activity = drugkitmainactivity;
	}

	public void run() {
		// The list is replaced before loading, so a failed query leaves it empty and ends in
		// message 2.
		activity.drugs = new ArrayList<Medicine>();
		AVQuery remindQuery = new AVQuery("Remind");
		remindQuery.whereEqualTo("user", activity.currentUser);
		remindQuery.whereEqualTo("patientUser", null);
		remindQuery.whereEqualTo("status", "未完成");
		List<AVObject> remindObject = null;

		try {
			remindObject = remindQuery.find();
		} catch (AVException e) {
		}
		if (remindObject != null) {
			for (int i = 0; i < remindObject.size(); i++) {
				int alreadyTake = remindObject.get(i).getInt("alreadyTake");
				int totalTake = remindObject.get(i).getInt("totalTake");
				Medicine reminder = new Medicine();
				reminder.setComment(remindObject.get(i).getString("unit"));
				reminder.setLabel(remindObject.get(i).getString("quantity"));
				reminder.setAlias(remindObject.get(i).getString("startTime"));
				// A record is kept if it has a unit or still has doses left; with no unit,
				// alreadyTake 3 and totalTake 3, for example, it falls to the else branch and is
				// marked 已完成.
				if ((reminder.getComment() != null && reminder.getComment().length() > 0) || alreadyTake < totalTake) {
					reminder.setName(remindObject.get(i).getObjectId());
					reminder.setType(remindObject.get(i).getString("drugName"));
					reminder.setBrand(remindObject.get(i).getString("drugId"));
					reminder.setDosage(remindObject.get(i).getInt("drugIconId"));
	
					AVObject userAvObject = remindObject.get(i).getAVObject("patientUser");
					if (userAvObject == null) {
						userAvObject = AVUser.getCurrentUser();
					}
					reminder.setColor(userAvObject.getObjectId());
					reminder.setUnit(userAvObject.getString("name"));
					reminder.setForm(userAvObject.getString("mobilePhoneNumber"));
					reminder.setCount(userAvObject.getInt("icon"));
	
					AVObject friendAvObject = (AVObject) remindObject.get(i).get("drugFriend");
					if (friendAvObject == null) {
						reminder.setReminderText("");
						reminder.setIcon("");
						reminder.setShape("");
						reminder.setSortOrder(0);
					} else {
						reminder.setReminderText(friendAvObject.getObjectId());
						reminder.setIcon(friendAvObject.getString("name"));
						reminder.setShape(friendAvObject.getString("mobilePhoneNumber"));
						reminder.setSortOrder(friendAvObject.getInt("icon"));
					}
	
					reminder.setSteps((ArrayList) remindObject.get(i).get("remarkImages"));
					// A record without a unit must carry a non-empty drugPlans list; otherwise it
					// is marked 已删除 and skipped.
					if (!(reminder.getComment() != null && reminder.getComment().length() > 0) 
								&& (!(remindObject.get(i).get("drugPlans") instanceof List) 
										|| ((ArrayList) remindObject.get(i)
														.get("drugPlans")).size() <= 0)) {
						remindObject.get(i).put("status", "已删除");
						remindObject.get(i).saveInBackground();
						continue;
					}

					reminder.setTags((ArrayList<Map<String, String>>) remindObject.get(i).get("drugPlans"));

					if ((reminder.getComment() != null && reminder.getComment().length() > 0)) {
						Date currentDate = new Date();
						// Formatting to minutes and parsing back drops seconds and milliseconds,
						// so 10:15:42 becomes 10:15:00.
						String date_now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(currentDate);
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
						try {
							reminder.setStartDate(formatter.parse(date_now));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						
						String quantity = remindObject.get(i).getString("quantity");
						String unit = remindObject.get(i).getString("unit");
						reminder.setMemo(quantity + unit);

						Calendar calendar = Calendar.getInstance();
						calendar.add(Calendar.DATE, -1);// 把日期往后增加N天.整数往后推,负数往前移动
						AVQuery detailQuery = new AVQuery("RemindDetail");
						detailQuery.whereEqualTo("remind", remindObject.get(i));
						detailQuery.whereGreaterThan("createdAt", calendar.getTime());
						try {
							// Counts RemindDetail rows created in the 24 hours before now; if the
							// count fails, owner stays unset.
							long alreadyTake24Long = detailQuery.count();
							reminder.setOwner("24小时内已用" + alreadyTake24Long + "次");
						} catch (AVException e) {
						}

					} else {
						AVQuery detailQuery = new AVQuery("RemindDetail");
						detailQuery.whereEqualTo("remind", remindObject.get(i));
						detailQuery.whereEqualTo("status", "未服");
						detailQuery.orderByAscending("time");
						AVObject rDetail = null;
	
						try {
							// The earliest 未服 detail by time is the next dose. An empty result
							// makes get(0) throw, and the general catch then marks the record 已完成,
							// while a query error only skips the record.
							rDetail = ((List<AVObject>) detailQuery.find()).get(0);
						} catch (AVException e) {
							continue;
						} catch (Exception e) {
							remindObject.get(i).put("status", "已完成");
							remindObject.get(i).saveInBackground();
							continue;
						}
	
						String quantity = rDetail.getString("quantity");
						String unit = rDetail.getString("unit");
						reminder.setMemo(quantity + unit);
						reminder.setStartDate(rDetail.getDate("time"));
						reminder.setOwner(alreadyTake + "/" + totalTake);
						// Any plan whose schedule is A or contains E switches the progress text
						// from alreadyTake/totalTake, such as 2/5, to a plain count such as 已用2次.
						for (int k = 0; k < reminder.getTags().size(); k++) {
							String sch = ((Map<String, String>) reminder.getTags().get(k)).get("drugSchedule");
							if (sch.equals("A") || sch.contains("E")) {
								reminder.setOwner("已用" + alreadyTake + "次");
							}
						}
						// extra keeps the next dose's RemindDetail id, which RemindTakeTask loads
						// when the dose is marked taken.
						reminder.setCode("" + alreadyTake);
						reminder.setExtra(rDetail.getObjectId());
					}
					reminder.setRemark(remindObject.get(i).getString("remark"));
					activity.drugs.add(reminder);
				} else {
					remindObject.get(i).put("status", "已完成");
					remindObject.get(i).saveInBackground();
				}
			}//end of for
		}//end of outer IF
		
		if(activity.drugs.size()>0){
			activity.handler.sendEmptyMessage(1);
		}else{
			activity.handler.sendEmptyMessage(2);
		}
	}

}
