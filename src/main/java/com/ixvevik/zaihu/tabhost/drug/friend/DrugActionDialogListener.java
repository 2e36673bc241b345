/*
 * Carries out the item picked in a reminder's action dialog, where which is the item index: 0
 * picks a date, 1 texts the reminder, 2 shares it to WeChat and 3 calls. position indexes
 * outer.reminders for the message text, while remind is handed on to the date step. outer.tel is
 * the number used for both the text and the call.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.widget.DatePicker;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixvevik.zaihu.model.Medicine;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DrugActionDialogListener implements DialogInterface.OnClickListener {
	private final Medicine remind;
	private final int position;
	private final SimpleDateFormat format;
	final ReminderListAdapter outer;

	DrugActionDialogListener(ReminderListAdapter outer,
			final Medicine remind, final int position, final SimpleDateFormat format) {
		this.outer = outer;
		this.remind = remind;
		this.position = position;
		this.format = format;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Wechat.ShareParams sp;
		Intent intent;
		Uri uri;
		Platform weChat;
		String message;
		ContentValues values;
		switch (which) {
		case 0:
			Calendar calendar = Calendar.getInstance();
			AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					outer.context);
			DatePicker picker = new DatePicker(outer.context);
			picker.setCalendarViewShown(false);
			builder.setView(picker);
			builder.setTitle("设置日期");
			// The date range runs from yesterday to tomorrow at the current time of day: one day
			// is added for the maximum, then two are taken away for the minimum. On the 10th at
			// 08:00 this allows the 9th at 08:00 through the 11th at 08:00.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			picker.setMaxDate(calendar.getTimeInMillis());
			calendar.add(Calendar.DAY_OF_MONTH, -2);
			picker.setMinDate(calendar.getTimeInMillis());
			builder.setNeutralButton("完成",
					new DateConfirmListener(outer, remind, picker));
			builder.show();
			break;
		case 1:
			// The message joins the reminder's unit, its start date in the given format, its type
			// and its memo into one sentence; item 2 builds the same text.
			message = outer.reminders.get(position).getUnit()
					+ "，"
					+ "记得在"
					+ format.format(outer.reminders.get(position)
							.getStartDate()) + "用"
					+ outer.reminders.get(position).getType()
					+ outer.reminders.get(position).getMemo()
					+ "哦，按时用药，才能好得快~";
			SmsManager.getDefault().sendTextMessage(outer.tel, null, message,
					null, null);
			values = new ContentValues();
			values.put("address", outer.tel);
			values.put("person", "");
			values.put("protocol", "0");
			values.put("read", "1");
			values.put("status", "-1");
			values.put("body", message);
			outer.context.getContentResolver().insert(
					Uri.parse("content://sms/sent"), values);
			Toast.makeText(outer.context, "已发送", Toast.LENGTH_SHORT)
					.show();
			break;
		case 2:
			sp = new Wechat.ShareParams();
			sp.setShareType(Platform.SHARE_TEXT);
			sp.setText(outer.reminders.get(position).getUnit()
					+ "，"
					+ "记得在"
					+ format.format(outer.reminders.get(position)
							.getStartDate()) + "用"
					+ outer.reminders.get(position).getType()
					+ outer.reminders.get(position).getMemo()
					+ "哦，按时用药，才能好得快~");
			weChat = ShareSDK.getPlatform(outer.context,
					Wechat.NAME);
			weChat.share(sp);
			break;
		case 3:
			// The CALL action dials the number at once rather than opening the dialer.
			intent = new Intent("android.intent.action.CALL");
			uri = Uri.parse("tel:" + outer.tel);
			intent.setData(uri);
			outer.context.startActivity(intent);
			break;

		default:
			break;
		}
	}
}
