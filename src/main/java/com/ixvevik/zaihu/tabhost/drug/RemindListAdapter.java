package com.ixvevik.zaihu.tabhost.drug;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Medicine;
import com.ixvevik.zaihu.tabhost.drugAlarm.AlarmReceiver;
import com.ixvevik.zaihu.tools.BitmapUtils;
import com.ixvevik.zaihu.tools.ExecutorHolder;

import java.text.SimpleDateFormat;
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
	Handler handler = new RemindRefreshHandler(this);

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

		holder.leftLayout.setOnClickListener(new RemindItemClickListener(this, reminder, asNeeded));
		holder.checkIcon.setOnClickListener(new TakeDoseClickListener(this, reminder));
		holder.deleteIcon.setOnClickListener(new SkipDoseClickListener(this, reminder));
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
		ExecutorHolder.getExecutor().execute(new TakeDoseTask(this, reminder, date));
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
