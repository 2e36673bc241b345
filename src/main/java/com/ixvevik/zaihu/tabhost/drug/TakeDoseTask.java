/*
 * Records one taken dose on a worker thread. It loads the Remind and raises its counters, saves a
 * RemindDetail row describing the dose, and then always sends message 1 so the list reloads, even
 * when a call failed.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.model.Medicine;

import java.util.Date;

/**
 * The work of RemindListAdapter.takeDose. It makes blocking get and save calls, so it runs off
 * the UI thread.
 */
class TakeDoseTask implements Runnable {
	final RemindListAdapter adapter;
	private final Medicine reminder;
	private final Date date;

	TakeDoseTask(RemindListAdapter adapter, Medicine reminder, Date date) {
		this.adapter = adapter;
		this.reminder = reminder;
		this.date = date;
	}

	@Override
	public void run() {
		try {
			// The reminder's name holds the Remind objectId. get blocks until the server replies.
			AVObject remind = new AVQuery<AVObject>("Remind").get(reminder.getName());
			// The count is read before increment so the detail row can store the new total. For
			// example, a stored 3 gives alreadyTake 4 in the detail.
			int alreadyTake = remind.getInt("alreadyTake");
			remind.increment("alreadyTake");
			remind.increment("countIn24H");
			AVObject detail = new AVObject("RemindDetail");
			detail.put("user", AVUser.getCurrentUser());
			detail.put("remind", remind);
			detail.put("status", "已服");
			detail.put("alreadyTake", alreadyTake + 1);
			detail.put("unit", remind.get("unit"));
			detail.put("quantity", remind.get("quantity"));
			// time is the date the user picked for the dose. actualTime is the moment of saving.
			detail.put("time", date);
			detail.put("actualTime", new Date());
			detail.put("drugName", remind.getString("drugName"));
			detail.put("drugId", remind.getString("drugId"));
			detail.put("drugIconId", remind.getInt("drugIconId"));
			detail.put("userName", "我");
			// The detail is saved before the Remind. If either call throws, the rest of the try
			// block is skipped and the handler message still goes out.
			detail.save();
			remind.save();
		} catch (AVException e) {
		}
		this.adapter.handler.sendEmptyMessage(1);
	}
}
