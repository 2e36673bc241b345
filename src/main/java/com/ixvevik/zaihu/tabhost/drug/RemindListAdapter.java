package com.ixvevik.zaihu.tabhost.drug;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Medicine;
import com.ixvevik.zaihu.tabhost.drugAlarm.AlarmReceiver;
import com.ixvevik.zaihu.tools.BitmapUtils;
import com.ixvevik.zaihu.tools.ExecutorHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The rows of DrugKitMainActivity: one reminder each with its next dose. A row opens the
 * reminder's detail; the check icon records a dose at a chosen time and the skip icon skips the
 * next dose of a scheduled reminder.
 */
public class RemindListAdapter extends BaseAdapter {

	final DrugKitMainActivity activity;
	Context context;
	List<Medicine> reminders;
	TimePickerDialog timePickerDialog;

	/**
	 * Message 1 (a dose saved) reloads the list.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (message.what == 1) {
				activity.refresh();
			}
		}
	};

	public RemindListAdapter(DrugKitMainActivity activity, List<Medicine> reminders) {
		this.activity = activity;
		this.context = activity;
		this.reminders = reminders;
	}

	public int getCount() {
		return reminders.size();
	}

	public Object getItem(int position) {
		return reminders.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ReminderViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drug_kit_adapter, parent, false);
			holder = new ReminderViewHolder(this);
			holder.statusView = (TextView) convertView.findViewById(R.id.remind_date_text);
			holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.remind_left_layout);
			holder.iconView = (ImageView) convertView.findViewById(R.id.remind_icon_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.remind_name_text);
			holder.countView = (TextView) convertView.findViewById(R.id.remind_count_text);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.remind_arrow_image);
			holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.remind_right_layout);
			holder.timeView = (TextView) convertView.findViewById(R.id.remind_time_text);
			holder.quantityView = (TextView) convertView.findViewById(R.id.remind_quantity_text);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.remind_take_image);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.remind_skip_image);
			convertView.setTag(holder);
		} else {
			holder = (ReminderViewHolder) convertView.getTag();
		}
		final Medicine reminder = reminders.get(position);
		// A reminder with a unit is taken when needed: it has no fixed time and nothing to skip.
		final boolean asNeeded = reminder.getComment() != null && reminder.getComment().length() > 0;

		// The day header shows above the first row of each day.
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		if (position > 0 && dayFormat.format(reminder.getStartDate())
				.equals(dayFormat.format(reminders.get(position - 1).getStartDate()))) {
			holder.statusView.setVisibility(View.GONE);
		} else {
			holder.statusView.setText(BitmapUtils.formatDate(reminder.getStartDate()));
			holder.statusView.setVisibility(View.VISIBLE);
		}
		holder.iconView.setImageResource(getIconRes(reminder.getDosage()));
		holder.nameView.setText(reminder.getType());
		holder.countView.setText(reminder.getOwner());
		holder.timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(reminder.getStartDate()));
		holder.timeView.setVisibility(asNeeded ? View.GONE : View.VISIBLE);
		holder.quantityView.setText(reminder.getMemo());
		// The skip icon and its label go together.
		((View) holder.deleteIcon.getParent()).setVisibility(asNeeded ? View.GONE : View.VISIBLE);

		holder.leftLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(context, asNeeded ? TakeDrugDetailActivity3.class
						: TakeDrugDetailActivity2.class);
				intent.putExtra("notifier", reminder);
				context.startActivity(intent);
			}
		});
		holder.checkIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The date can be yesterday, today or tomorrow; the time is asked next.
				Calendar calendar = Calendar.getInstance();
				DatePicker picker = new DatePicker(context);
				picker.setCalendarViewShown(false);
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				picker.setMaxDate(calendar.getTimeInMillis());
				calendar.add(Calendar.DAY_OF_MONTH, -2);
				picker.setMinDate(calendar.getTimeInMillis());
				new AlertDialog.Builder(context).setTitle("设置日期").setView(picker)
						.setNeutralButton("完成", new TimePickerClickListener(RemindListAdapter.this, reminder, picker))
						.show();
			}
		});
		holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				new AlertDialog.Builder(context).setMessage("你确定？按时用药才能好得快哦~")
						.setNegativeButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// A null time marks the dose as skipped.
								skipDose(reminder, null);
								Toast.makeText(context, "就这样跳过了~呜呜~", Toast.LENGTH_SHORT).show();
							}
						}).setPositiveButton("取消", null).show();
			}
		});
		return convertView;
	}

	/**
	 * The drug form ids 0-11 of the add screen, in the order TakeDrugDetailActivity3 shows them.
	 */
	private int getIconRes(int dosage) {
		int[] icons = { R.drawable.troche, R.drawable.capsule, R.drawable.particle, R.drawable.liquid,
				R.drawable.pill, R.drawable.patch, R.drawable.inhalant, R.drawable.suppository,
				R.drawable.stillicide, R.drawable.mastic, R.drawable.novopen, R.drawable.elsedrug };
		return dosage >= 0 && dosage < icons.length ? icons[dosage] : R.drawable.troche;
	}

	/**
	 * Cancels every alarm whose request code is stored under the reminder id in the "alarm"
	 * preferences.
	 */
	void cancelAlarms(String remindId) {
		SharedPreferences pref = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
		Set<String> alarms = pref.getStringSet(remindId, null);
		if (alarms != null) {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			for (String id : alarms) {
				Intent intent = new Intent(context, AlarmReceiver.class);
				alarmManager.cancel(PendingIntent.getBroadcast(context, Integer.parseInt(id), intent, 0));
			}
		}
	}

	/**
	 * Records one dose of an as-needed reminder taken at the given time: both counters of the
	 * Remind grow by one and a "已服" RemindDetail is written. The list reloads afterwards.
	 */
	void takeDose(final Medicine reminder, final Date date) {
		ExecutorHolder.getExecutor().execute(new Runnable() {
			public void run() {
				try {
					AVObject remind = new AVQuery<AVObject>("Remind").get(reminder.getName());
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
					detail.put("time", date);
					detail.put("actualTime", new Date());
					detail.put("drugName", remind.getString("drugName"));
					detail.put("drugId", remind.getString("drugId"));
					detail.put("drugIconId", remind.getInt("drugIconId"));
					detail.put("userName", "我");
					detail.save();
					remind.save();
				} catch (AVException e) {
				}
				handler.sendEmptyMessage(1);
			}
		});
	}

	/**
	 * Records the next dose of a scheduled reminder as taken at the given time, or skipped when
	 * the time is null (RemindTakeTask). The "skipalarm" flag lets the alarm of that dose pass
	 * silently; while it is set, no further dose is recorded.
	 */
	void skipDose(Medicine reminder, Date date) {
		SharedPreferences pref = context.getSharedPreferences("skipalarm", Context.MODE_PRIVATE);
		if (pref.getBoolean(reminder.getName(), false)) {
			Toast.makeText(context, "上一次服药时间还没有过", Toast.LENGTH_SHORT).show();
		} else {
			pref.edit().putBoolean(reminder.getName(), true).commit();
			ExecutorHolder.getExecutor().execute(new RemindTakeTask(this, reminder, date));
		}
	}
}
