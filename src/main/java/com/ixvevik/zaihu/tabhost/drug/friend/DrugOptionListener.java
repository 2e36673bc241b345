/*
 * Runs the choice made in a shorter option dialog for a reminder. Item 0 opens a date picker whose
 * Done button leads on to DateConfirmListener, and item 1 shares a reminder text to WeChat.
 * position selects the row of outer.reminders used for the text, while remind goes to the date
 * step. Other indices do nothing.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixvevik.zaihu.model.Medicine;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DrugOptionListener implements DialogInterface.OnClickListener {
	private final Medicine remind;
	private final int position;
	private final SimpleDateFormat format;
	final ReminderListAdapter outer;

	DrugOptionListener(ReminderListAdapter outer,
			final Medicine remind, final int position, final SimpleDateFormat format) {
		this.outer = outer;
		this.remind = remind;
		this.position = position;
		this.format = format;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Calendar calendar = Calendar.getInstance();
			AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					outer.context);
			DatePicker picker = new DatePicker(outer.context);
			picker.setCalendarViewShown(false);
			builder.setView(picker);
			builder.setTitle("设置日期");
			// The allowed dates span yesterday to tomorrow at the current time of day: one day is
			// added for the maximum, then two are subtracted for the minimum.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			picker.setMaxDate(calendar.getTimeInMillis());
			calendar.add(Calendar.DAY_OF_MONTH, -2);
			picker.setMinDate(calendar.getTimeInMillis());
			builder.setNeutralButton("完成",
					new DateConfirmListener(outer, remind, picker));
			builder.show();
			break;
		case 1:
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.setShareType(Platform.SHARE_TEXT);
			// This builds the same sentence as the SMS and share items of the action dialog.
			sp.setText(outer.reminders.get(position).getUnit()
					+ "，"
					+ "记得在"
					+ format.format(outer.reminders.get(position)
							.getStartDate()) + "用"
					+ outer.reminders.get(position).getType()
					+ outer.reminders.get(position).getMemo()
					+ "哦，按时用药，才能好得快~");
			Platform weChat = ShareSDK.getPlatform(outer.context,
					Wechat.NAME);
			weChat.share(sp);
			break;

		default:
			break;
		}
		
	}
}
