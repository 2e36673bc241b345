/*
 * Binds one friend's Medicine entries to timeline rows and starts the actions reachable from each
 * row. getView recycles rows through a DrugFriendViewHolder tag and alternates two style sets by
 * row parity. It shows a date header only where the day changes and wires four click listeners
 * that call back into this adapter. The friend details passed to the constructor stay in fields
 * for those listeners and for showActionDialog, whose menu depends on whether tel is usable. The
 * other methods hand dose work to the shared executor and cancel alarms stored in shared
 * preferences.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.app.AlarmManager;
import android.app.AlertDialog;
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

import cn.sharesdk.framework.ShareSDK;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Medicine;
import com.ixvevik.zaihu.tabhost.drugAlarm.AlarmReceiver;
import com.ixvevik.zaihu.tools.BitmapUtils;
import com.ixvevik.zaihu.tools.ExecutorHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class ReminderListAdapter extends BaseAdapter {
	ArrayList<Medicine> reminders;
	Context context;
	/**
	 * Shared by every getView call and overwritten on each one, so it refers only to the row
	 * currently being bound.
	 */
	DrugFriendViewHolder holder;
	/**
	 * Built with Handler's default constructor, so it handles messages on the thread that creates
	 * the adapter.
	 */
	Handler refreshHandler  = new DetailRefreshHandler(this);
	String friendId, name, age, gender, tel, location, pregnant;
	TimePickerDialog timePicker;
	public ReminderListAdapter(Context context, ArrayList<Medicine> reminders, 
			String friendId, String name, String age, String gender, String tel, String location, String pregnant) {
		// Initialises ShareSDK on every adapter construction, before any field is assigned.
		ShareSDK.initSDK(context);
		this.context = context;
		this.reminders = reminders;
		this.friendId = friendId;
		this.name = name;
		this.age = age;
		this.gender = gender;
		this.tel = tel;
		this.location = location;
		this.pregnant = pregnant;
	}

	/**
	 * Picks the row icon from the medicine's dosage: 1 to 11 map to specific drawables and every
	 * other value shows troche.
	 */
	private int getIconRes(int i) {
		int res;
		switch (i) {
		case 1:
			res = R.drawable.drug_icon;
			break;
		case 2:
			res = R.drawable.particle;
			break;
		case 3:
			res = R.drawable.drug_xuezhi2;
			break;
		case 4:
			res = R.drawable.pill;
			break;
		case 5:
			res = R.drawable.drug_pain2;
			break;
		case 6:
			res = R.drawable.drug_infusion2;
			break;
		case 7:
			res = R.drawable.drug_wkouf2;
			break;
		case 8:
			res = R.drawable.drug_internal2;
			break;
		case 9:
			res = R.drawable.risk_dancun;
			break;
		case 10:
			res = R.drawable.novopen;
			break;
		case 11:
			res = R.drawable.drug_fujian2;
			break;
		
		default:
			res = R.drawable.troche;
			break;
		}
		return res;
	}

	public int getCount() {
		return reminders.size();
	}

	/**
	 * Returns the position, not the Medicine; listeners read reminders directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			holder = new DrugFriendViewHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.drug_friend_detail_item1, parent, false);
			holder.pregnantLayout = (LinearLayout) view
					.findViewById(R.id.pregnantLayout);
			holder.locationLayout = (LinearLayout) view
					.findViewById(R.id.locationLayout);
			holder.pregnantIcon = (ImageView) view
					.findViewById(R.id.pregnantIcon);

			holder.genderIcon = (ImageView) view.findViewById(R.id.locationIcon);
			holder.statusIcon = (ImageView) view.findViewById(R.id.locationStatusIcon);
			holder.actionIcon = (ImageView) view.findViewById(R.id.actionIcon);

			holder.icon = (ImageView) view.findViewById(R.id.avatorIcon);
			holder.name = (TextView) view.findViewById(R.id.childName);
			holder.age = (TextView) view.findViewById(R.id.childAge);
			holder.gender = (TextView) view.findViewById(R.id.locationText);
			holder.tel = (TextView) view.findViewById(R.id.pregnantText);
			holder.countText = (TextView)view.findViewById(R.id.medicine_count);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (DrugFriendViewHolder) view.getTag();
		}
		Medicine medicine = reminders.get(position);

		holder.icon.setImageResource(getIconRes(medicine.getDosage()));
		//奇偶行使用不同的样式
		if (position % 2 == 0) {
			holder.pregnantIcon.setImageResource(R.drawable.calendar81);
			holder.pregnantLayout
					.setBackgroundResource(R.drawable.drug_friend_item5);

			holder.actionIcon.setImageResource(R.drawable.btn_action);
			// A non-empty comment selects the medicine-history icons; the same test later hides
			// the time and sends row clicks to TakeDrugDetailActivity3.
			if (medicine.getComment() != null && medicine.getComment().length() > 0) {
				holder.genderIcon.setImageResource(R.drawable.medicine_history_center_white);
				holder.statusIcon.setImageResource(R.drawable.medicine_history_left_white);
			} else {
				holder.genderIcon.setImageResource(R.drawable.person_location);
				holder.statusIcon.setImageResource(R.drawable.person_status);
			}
		} else {
			holder.pregnantIcon.setImageResource(R.drawable.calendar31);
			holder.pregnantLayout
					.setBackgroundResource(R.drawable.drug_friend_item3);
				holder.actionIcon
						.setImageResource(R.drawable.btn_action1);
	
				if (medicine.getComment() != null && medicine.getComment().length() > 0) {
					holder.genderIcon.setImageResource(R.drawable.medicine_history_center_blue);
					holder.statusIcon.setImageResource(R.drawable.medicine_history_left_blue);
				} else {
					holder.genderIcon.setImageResource(R.drawable.person_location1);
					holder.statusIcon.setImageResource(R.drawable.person_status1);
				}
		}
		// Date-only format for comparing neighbouring rows as strings; only adjacent rows are
		// compared, so entries of one day are grouped only when they sit next to each other in
		// reminders.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		//与上一条日期不同时显示日期标题
		if(position == 0){
			holder.countText.setText(BitmapUtils.formatDate(medicine.getStartDate()));
			holder.countText.setVisibility(View.VISIBLE);
		}	else{
			// Example: rows dated day A, day A, day B get headers on rows 0 and 2 only.
			String day = sdf.format(medicine.getStartDate());
			String previousDay = sdf.format(reminders.get(position - 1).getStartDate());
			if(day.compareTo(previousDay) == 0){
				holder.countText.setVisibility(View.GONE);
			}
			else{
				holder.countText.setText(BitmapUtils.formatDate(medicine.getStartDate()));
				holder.countText.setVisibility(View.VISIBLE);
			}
		}

		//如果日期有变化，则最后一个不显示时钟
		if(position == reminders.size() -1){
			holder.actionIcon.setVisibility(View.GONE);
		}else{
			// With days A, A, B the clock shows on row 0 only: row 1 is followed by another day
			// and row 2 is the last of the list.
			String day = sdf.format(medicine.getStartDate());
			String nextDay = sdf.format(reminders.get(position + 1).getStartDate());
			if(day.compareTo(nextDay) == 0){
				holder.actionIcon.setVisibility(View.VISIBLE);
			}
			else{
				holder.actionIcon.setVisibility(View.GONE);
			}
		}
		
		
		holder.name.setText(medicine.getType());
		holder.gender.setText(medicine.getOwner());
		
		// Shows hour and minute of the start date in the view held as age.
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		holder.age.setText(timeFormat.format(medicine.getStartDate()));
		holder.tel.setText(medicine.getMemo());
		// Rows with a comment hide the time and the skip-dose icon; in both branches the status
		// icon shows only when brand is non-empty and not the literal string null.
		if(medicine.getComment() != null && medicine.getComment().length() > 0){
			holder.age.setVisibility(View.GONE);// 时间
			holder.pregnantIcon.setVisibility(View.GONE);
			if(medicine.getBrand() != null && medicine.getBrand().length() > 0 && !medicine.getBrand().equals("null")){
				holder.statusIcon.setVisibility(View.VISIBLE);
			}
			else{
				holder.statusIcon.setVisibility(View.GONE);
			}
		}else{
			holder.age.setVisibility(View.VISIBLE);
			holder.pregnantIcon.setVisibility(View.VISIBLE);
			if(medicine.getBrand() != null && medicine.getBrand().length() > 0 && !medicine.getBrand().equals("null")){
				holder.statusIcon.setVisibility(View.VISIBLE);
			}
			else{
				holder.statusIcon.setVisibility(View.GONE);
			}
		}
		
		// New listeners are made on each bind so they capture this row's position and medicine,
		// replacing those from the row's earlier use.
		holder.locationLayout.setOnClickListener(new ReminderItemClickListener(this, position));
		holder.genderIcon.setOnClickListener(new DrugItemClickListener(this, medicine, position));
		holder.statusIcon.setOnClickListener(new DrugDetailClickListener(this, medicine));
		holder.pregnantIcon.setOnClickListener(new SkipDoseClickListener(this, medicine));
		return view;
	}
	
	/**
	 * Builds a list dialog for one medicine. With no usable tel (null, empty or the string null)
	 * it offers three items handled by DrugOptionListener, otherwise five items handled by
	 * DrugActionDialogListener; both get the HH:mm formatter and the position.
	 */
	void showActionDialog(final Medicine remind, final int position) {
		final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setIcon(R.drawable.drug_remind);
		dialog.setTitle("");
		if(tel == null || tel.length() == 0 || tel.equals("null")){
			String[] items = new String[] { "药物已用", "微信通知", "返回" };
			dialog.setItems(items,
					new DrugOptionListener(this, remind, position, sdf));
		}
		else{
			String[] items = new String[] { "药物已用", "短信通知", "微信通知","电话通知", "返回" };
			dialog.setItems(items,
					new DrugActionDialogListener(this, remind, position, sdf));
		}
		dialog.show();
	}
	/**
	 * Hands a TakeDoseTask to the shared executor and returns at once; the work runs off the
	 * calling thread.
	 */
	void recordIntakeAsync(final Medicine medicine, Date date) {
		Runnable runnable = new TakeDoseTask(this, medicine, date);
		ExecutorHolder.getExecutor().execute(runnable);
	}
	/**
	 * Cancels each alarm whose request code is stored as a string in the set saved under name in
	 * the alarm preferences. The PendingIntent is rebuilt with the same AlarmReceiver intent and
	 * code, so AlarmManager matches the scheduled one. A missing set does nothing, and a
	 * non-numeric entry makes parseInt throw.
	 */
	void cancelAlarms(String name){
		SharedPreferences pref = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
		Set<String> alarm = pref.getStringSet(name, null);		
		if(alarm != null){
			Iterator<String> iterator = alarm.iterator();
			while(iterator.hasNext()) {	
				Intent intent = new Intent(context, AlarmReceiver.class);
				PendingIntent sender = PendingIntent.getBroadcast(context,
						Integer.parseInt(iterator.next()), intent, 0);	
				AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);	
				alarmManager.cancel(sender);
			}
		}

	}
	/**
	 * Queues a DelayDoseTask unless the skipalarm flag for the medicine's name is already true, in
	 * which case only a toast appears. The flag is committed as true right after queuing and
	 * nothing here clears it, so a second call for the same name is refused. The task object is
	 * built even when it does not run.
	 */
	final void recordDoseTaken(final Medicine medicine, Date date) {	
		DelayDoseTask task = new DelayDoseTask(this, medicine, date);
		
		SharedPreferences pref = context.getSharedPreferences("skipalarm", Context.MODE_PRIVATE);
		if(pref.getBoolean(medicine.getName(), false) == true){
			Toast.makeText(context, "上一次服药时间还没有过", Toast.LENGTH_SHORT).show();
		}
		else{
			ExecutorHolder.getExecutor().execute(task);
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean(medicine.getName(), true);
			editor.commit();
		}
	}

}
