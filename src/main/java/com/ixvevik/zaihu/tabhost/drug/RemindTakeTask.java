/*
 * Records one dose as taken, using blocking calls. It loads the Remind named by the reminder and
 * the RemindDetail named by its extra, raises alreadyTake and marks the dose. For schedules that
 * are A or contain E, it books the next dose as a new RemindDetail. The detail is saved
 * synchronously, then the Remind in the background with TakeSaveCallback, and the adapter's alarms
 * are cancelled once the last dose is reached. Any AVException ends the task with a toast.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.model.Medicine;

import java.util.Calendar;
import java.util.Date;

class RemindTakeTask implements Runnable {

	private final Medicine reminder;
	private final Date actualTime;
	final RemindListAdapter owner;

	RemindTakeTask(RemindListAdapter remindlistadapter, Medicine reminder, Date date) {
		super();
		owner = remindlistadapter;
		this.reminder = reminder;
		actualTime = date;
	}

	public void run() {
		AVQuery reminderQuery = new AVQuery("Remind");
		try {
			AVObject currentReminder = (AVObject) reminderQuery.get(reminder.getName());
			int alreadyTake = currentReminder.getInt("alreadyTake");
			int totalTake = currentReminder.getInt("totalTake");
			currentReminder.increment("alreadyTake");
			// Completion counts the dose just taken: alreadyTake 4 with totalTake 5 gives 5 >= 5,
			// while a totalTake of 0 never completes here.
			if ((alreadyTake + 1) >= totalTake && totalTake > 0) {
				currentReminder.put("status", "已完成");
			}

			AVQuery reminderDetailQuery = new AVQuery("RemindDetail");
			AVObject currentReminderDetail = (AVObject) reminderDetailQuery.get(reminder.getExtra());

			// For a dose whose time has passed, the reminder's objectId entry in the skipalarm
			// preferences is set to false.
			if(currentReminderDetail.getDate("time").before(new Date())){
				SharedPreferences sharedPreferences = owner.context.getSharedPreferences("skipalarm", Context.MODE_PRIVATE);
			    SharedPreferences.Editor editor = sharedPreferences.edit();
			    editor.putBoolean(reminder.getName(), false);
			    editor.commit();
			}
			
			// The status changes only while delayTime is still ahead: a null actualTime gives
			// 漏服未通知, a set one gives 已服.
			if(currentReminderDetail.getDate("delayTime").after(new Date())){
				if (actualTime == null) {
					currentReminderDetail.put("status", "漏服未通知");
				} else {
					currentReminderDetail.put("status", "已服");
				}
			}
			
			String schedule = currentReminderDetail.getString("schedule");
			// For these schedules the next dose is created here, and totalTake grows by one to
			// count it.
			if (schedule.contains("E") || schedule.equals("A")) {
				currentReminder.increment("totalTake");

				AVObject reminderNextDose = new AVObject("RemindDetail");// 构建对象
				reminderNextDose.put("user", AVUser.getCurrentUser());
				reminderNextDose.put("remind", currentReminder);
				reminderNextDose.put("status", "未服");
				reminderNextDose.put("unit", currentReminderDetail.get("unit"));
				reminderNextDose.put("quantity", currentReminderDetail.get("quantity"));
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(currentReminderDetail.getDate("time"));
				if (schedule.contains("E")) {
					// A schedule EN moves the time N times 3 days on, so E2 moves it 6 days, and A
					// moves it 3 days; delayTime below gets the same shift.
					int days = Integer.parseInt(schedule.replace("E", "")) * 3;
					calendar.add(Calendar.DATE, days);// 把日期往后增加N天.整数往后推,负数往前移动
				} else {
					calendar.add(Calendar.DATE, 3);// 把日期往后增加N天.整数往后推,负数往前移动
				}
				reminderNextDose.put("time", calendar.getTime());
				reminderNextDose.put("schedule", schedule);
				reminderNextDose.put("drugName", currentReminder.getString("drugName"));
				reminderNextDose.put("drugId", currentReminder.getString("drugId"));
				reminderNextDose.put("drugIconId", currentReminder.getString("drugIconId"));
				reminderNextDose.put("alreadyTake", alreadyTake + 1);
				reminderNextDose.put("drugFriend", currentReminderDetail.get("drugFriend"));
				Calendar calendarD = Calendar.getInstance();
				calendarD.setTime(currentReminderDetail.getDate("delayTime"));
				if (schedule.contains("E")) {
					int days = Integer.parseInt(schedule.replace("E", "")) * 3;
					calendarD.add(Calendar.DATE, days);// 把日期往后增加N天.整数往后推,负数往前移动
				} else {
					calendarD.add(Calendar.DATE, 3);// 把日期往后增加N天.整数往后推,负数往前移动
				}
				reminderNextDose.put("delayTime", calendarD.getTime());
				reminderNextDose.put("userName", "我");
				reminderNextDose.save();
			}
			
			currentReminderDetail.put("alreadyTake", alreadyTake + 1);
			// A null actualTime records the moment of this call instead.
			if (actualTime == null) {
				currentReminderDetail.put("actualTime", new Date());
			} else {
				currentReminderDetail.put("actualTime", actualTime);
			}
			currentReminderDetail.save();

			currentReminder.saveInBackground(new TakeSaveCallback(this));
			if ((alreadyTake + 1) >= totalTake && totalTake > 0) {
				owner.cancelAlarms(reminder.getName());
			}
		} catch (AVException e) {
			// A Toast has to be shown on the main thread, so the error message is posted to the
			// main looper.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					Toast.makeText(owner.context, "未知错误", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
