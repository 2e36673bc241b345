/*
 * Runs the screen for creating or editing a medication reminder, for the user or for a contact.
 * onCreate binds the views, then initFromIntent reads the "type" extra ("add", "addfriend",
 * "update" or "updatefriend") and either fills the form from a passed Medicine record or starts
 * one empty plan. Dosing plans are shown as up to five AddTakeDrugPlanFragment tabs, each keyed by
 * a numbered RadioButton; submit removes a tab and renumbers the rest. Drug, contact, dosage and
 * photo choices come back through onActivityResult, and photos collect in the static sDrugPhotos
 * list behind the grid. saveDrug checks the plans and hands saving to a background task, and
 * scheduleAlarms turns each plan time into an AlarmManager broadcast.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.DrugPlan;
import com.ixvevik.zaihu.model.ImageItem;
import com.ixvevik.zaihu.model.Medicine;
import com.ixvevik.zaihu.net.DialogHelper;
import com.ixvevik.zaihu.tabhost.drugAlarm.AlarmReceiver;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.tools.BitmapUtils;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.ixvevik.zaihu.tools.ExecutorHolder;
import com.ixvevik.zaihu.tools.MyGridView;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Also acts as the PlanSubmitListener for its plan fragments, so a fragment can call submit to
 * remove its own tab.
 */
public class AddDrugActivity2 extends Activity implements PlanSubmitListener {
	RadioGroup planGroup;
	ImageView addPlanButton;
	TextView emptyHint;
	/**
	 * Maps each plan tab button to the fragment it shows. Lookups use the button instance, so a
	 * button must be removed here as well as from planButtons and planGroup.
	 */
	HashMap<Button, AddTakeDrugPlanFragment> planFragments;
	/**
	 * Static, so it outlives any one activity instance; onCreate empties it and the photo grid
	 * adapter reads it directly.
	 */
	public static List<ImageItem> sDrugPhotos = new ArrayList<>();

	/**
	 * Tab buttons in display order. A button's tag is its 1-based index in this list, and submit
	 * relies on that to find what to select and renumber.
	 */
	List<RadioButton> planButtons;
	AddTakeDrugPlanFragment currentPlanFragment;
	FragmentManager fragmentManager;
	/**
	 * Number of open plan tabs; the add button hides at 5 and reappears in submit.
	 */
	int planCount;
	CheckBox repeatRadio;
	CheckBox repeatCheckBox;
	View repeatLayout;
	LinearLayout dosageLayout;
	MyGridView photoGrid;
	ImageGridAdapter adapter;
	ImageView drugIcon;
	ImageView drugImageView;
	File photoFile;
	Uri tempUri;
	Uri cropOutputUri;
	String photoName;
	TextView scheduleText;
	Drawable leftIcon;
	Drawable rightIcon;
	TextView quantityText;
	TextView dosageText;
	/**
	 * Read once, when the activity is constructed.
	 */
	AVUser currentUser = AVUser.getCurrentUser();
	private String friendId;
	private String friendName;
	private String friendAge;
	private String friendGender;
	private String friendTel;
	private String friendLocation;
	private String friendPregnant;
	String drugName = "";
	String drugId = "";
	String remindId;
	/**
	 * Dosage-form index shared by setDrugIconAndUnits and setDrugIconByType; 11 falls to the
	 * "other" icon in both.
	 */
	int drugIconId = 11;
	String type;
	ArrayList<String> drugUseIcons;
	ArrayList<String> drugUnits;
	String subDosageForm;
	/**
	 * Default unit and count for the single-dose mode, shown together in quantityText (for example
	 * "1次"). They are replaced by the dosage picker or by a stored record.
	 */
	String unit = "次";
	String count = "1";
	Medicine drugRecord;
	LinearLayout timeLayout;
	LinearLayout nameLayout;
	ClearEditText drugNameEdit;
	LinearLayout friendLayout;
	TextView friendNameText;
	TextView drugNameText;
	AVObject friendObject;
	/**
	 * Ids of the alarms scheduleAlarms has registered, stored as strings.
	 */
	Set<String> alarmIds;
	ResultHandler helper;
	Dialog loadingDialog;
	TextView titleText;
	AVObject remindObject;
	TextView friendTelText;
	/**
	 * Refilled by validatePlans with the plans that passed its checks.
	 */
	List<DrugPlan> plans = new ArrayList<DrugPlan>();
	private AdapterView.OnItemClickListener itemClickListener = new AddDrugItemClickListener(
			this);
	private CompoundButton.OnCheckedChangeListener checkedListener = new ServiceTypeCheckListener(
			this);
	private View.OnClickListener clickListener = new AddDrugClickListener(this);

	/**
	 * Decodes the image in two passes: first only its bounds, then the pixels with a sample size
	 * worked out for a 100 x 100 target. Any IOException is swallowed and null is returned, which
	 * onActivityResult treats as "try the next source".
	 */
	private Bitmap decodeSampledBitmap(Uri uri) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			// The first stream is consumed by the bounds-only decode, so a fresh stream has to be
			// opened for the real decode.
			in.close();
			options.inSampleSize = BitmapUtils.calculateInSampleSize(options,
					100, 100);
			options.inJustDecodeBounds = false;
			in = getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
		}
		return bitmap;
	}

	/**
	 * Pads a plan's quantity and unit lists so each has one entry per dose time, using "1" and "片"
	 * as fillers. For example, 3 times with quantities ["2"] become ["2", "1", "1"]. Non-null
	 * lists are extended in place; a null list is replaced by a new local list, and only the
	 * quantity list is returned.
	 */
	List<String> fillPlanTimes(DrugPlan plan) {
		int triggers = plan.getTimes().size();
		List<String> quantity = plan.getQuantities();
		List<String> units = plan.getUnits();
		if (quantity == null) {
			quantity = new ArrayList<>();
		}
		if (units == null) {
			units = new ArrayList<>();
		}
		if (quantity.size() < triggers) {
			for (int i = quantity.size(); i < triggers; i++) {
				quantity.add("1");
			}
		}
		if (units.size() < triggers) {
			for (int i = units.size(); i < triggers; i++) {
				units.add("片");
			}
		}
		return quantity;
	}

	/**
	 * Sets the icon for a dosage-form index and appends that form's units to drugUnits, with the
	 * most common unit first. Indexes 0 to 10 match the ids returned by setDrugIconByType, and any
	 * other value (such as the default 11) gets the "other" icon. It appends without clearing, so
	 * callers must start from an empty list.
	 */
	private void setDrugIconAndUnits(int checkedId) {
		switch (checkedId) {
		case 0:
			drugIcon.setImageResource(R.drawable.pill);
			this.drugUnits.add("片");
			this.drugUnits.add("g");
			this.drugUnits.add("mg");
			break;
		case 1:
			drugIcon.setImageResource(R.drawable.jiaonang);
			this.drugUnits.add("粒");
			this.drugUnits.add("g");
			this.drugUnits.add("mg");
			break;
		case 2:
			drugIcon.setImageResource(R.drawable.kelisa);
			this.drugUnits.add("袋");
			this.drugUnits.add("包");
			this.drugUnits.add("mg");
			break;
		case 3:
			drugIcon.setImageResource(R.drawable.yeti);
			this.drugUnits.add("次");
			this.drugUnits.add("支");
			this.drugUnits.add("ml");
			break;
		case 4:
			drugIcon.setImageResource(R.drawable.wan);
			this.drugUnits.add("丸");
			this.drugUnits.add("粒");
			break;
		case 5:
			drugIcon.setImageResource(R.drawable.zhiji);
			this.drugUnits.add("贴");
			this.drugUnits.add("片");
			this.drugUnits.add("次");
			break;
		case 6:
			drugIcon.setImageResource(R.drawable.xiruji);
			this.drugUnits.add("次");
			this.drugUnits.add("喷");
			this.drugUnits.add("吸");
			break;
		case 7:
			drugIcon.setImageResource(R.drawable.zuanji);
			this.drugUnits.add("枚");
			this.drugUnits.add("粒");
			break;
		case 8:
			drugIcon.setImageResource(R.drawable.diwei);
			this.drugUnits.add("次");
			this.drugUnits.add("支");
			this.drugUnits.add("ml");
			break;
		case 9:
			drugIcon.setImageResource(R.drawable.gaoyao);
			this.drugUnits.add("次");
			this.drugUnits.add("支");
			this.drugUnits.add("g");
			break;
		case 10:
			drugIcon.setImageResource(R.drawable.pizhen);
			this.drugUnits.add("次");
			this.drugUnits.add("单位");
			this.drugUnits.add("ml");
			break;
		default:
			drugIcon.setImageResource(R.drawable.others);
			this.drugUnits.add("次");
			this.drugUnits.add("单位");
			break;
		}
	}

	/**
	 * Asks for a square crop (1:1) scaled to the screen width on both sides. With return-data
	 * false, the result is written to cropOutputUri as JPEG rather than returned in the Intent, so
	 * cropOutputUri must be set beforehand, as showPhotoDialog does.
	 */
	private void putCropExtras(Intent intent) {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", metrics.widthPixels);
		intent.putExtra("outputY", metrics.widthPixels);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, this.cropOutputUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}

	/**
	 * Called from bindViews only after friendNameText and drugImageView have been looked up;
	 * calling it earlier would hit null views.
	 */
	private void bindPlanViews(View view) {
		planGroup = (RadioGroup) view.findViewById(R.id.plan_group);
		addPlanButton = (ImageView) view.findViewById(R.id.add_drugplan);
		addPlanButton.setOnClickListener(new ConfirmClickListener(this));
		this.friendNameText.setOnClickListener(this.clickListener);
		this.drugImageView.setOnClickListener(this.clickListener);
		emptyHint = (TextView) view.findViewById(R.id.empty_hint);
	}

	/**
	 * Hands an empty map and the array to a task on the shared executor, which does the work off
	 * the main thread.
	 */
	void loadFriendReminds(JSONArray friendReminds) {
		HashMap<String, AVObject> friendRemindMap = new HashMap<String, AVObject>();
		Runnable fillTask = new DrugSaveTask(this, friendRemindMap,
				friendReminds);

		ExecutorHolder.getExecutor().execute(fillTask);
	}

	/**
	 * Starts two independent background fetches: the contact by id and the Remind object by
	 * remindId. Results arrive in their callbacks in no fixed order. remindId must already be set,
	 * which initFromIntent does before calling this.
	 */
	private void loadFriendData(String friendId) {

		AVQuery<AVObject> query = new AVQuery<>("DrugFriend");
		query.getInBackground(friendId, new DrugNameCallback(this));
		AVQuery<AVObject> remindQuery = new AVQuery<>("Remind");
		remindQuery.getInBackground(this.remindId, new DrugIconsCallback(this));

	}

	/**
	 * Creates a new cached thread pool on each call instead of using the shared executor that
	 * other tasks here use.
	 */
	void saveRemindsInBackground(List<DrugPlan> plans) {
		ExecutorService executor = Executors.newCachedThreadPool();
		Runnable saveTask = new SaveRemindTask(this, plans);

		executor.execute(saveTask);

	}

	/**
	 * The "type" extra must be present, since it is compared with equals straight away. The friend
	 * types read the contact extras and hide the contact picker. The update types rebuild the form
	 * from a Medicine record whose fields are reused: type holds the drug name, brand the drug id,
	 * remark the note, name the remind id, dosage the icon index, comment and label the
	 * single-dose unit and count, and tags the plan maps.
	 */
	private void initFromIntent() {
		Intent addIntent = getIntent();
		type = addIntent.getStringExtra("type");
		helper = new ResultHandler(this);
		// Friend types fetch the contact and hide the picker, because the contact is already
		// fixed.
		if (type.equals("addfriend") || type.equals("updatefriend")) {
			friendId = addIntent.getStringExtra("friendid");
			friendName = addIntent.getStringExtra("name");
			friendAge = addIntent.getStringExtra("age");
			friendGender = addIntent.getStringExtra("gender");
			friendTel = addIntent.getStringExtra("tel");
			friendLocation = addIntent.getStringExtra("loctation");
			friendPregnant = addIntent.getStringExtra("pregnant");
			loadFriend(friendId);
			friendLayout.setVisibility(View.GONE);
		}

		if (type.equals("update") || type.equals("updatefriend")) {
			titleText.setText("修改提醒");
			this.drugRecord = (Medicine) addIntent.getSerializableExtra("data");
			ArrayList<String> bitmapPathList = addIntent
					.getStringArrayListExtra("image");
			this.drugName = drugRecord.getType();
			drugId = drugRecord.getBrand();
			// Two long combined product names get a line break before the second slash so they fit
			// the label; the stored drugName keeps them unbroken.
			if (this.drugName
					.equals("氨酚伪麻美芬片（日片）/氨麻美敏片Ⅱ（夜片）")) {
				this.drugNameText
						.setText("氨酚伪麻美芬片（日片）\n/氨麻美敏片Ⅱ（夜片）");
			} else if (this.drugName
					.equals("枸橼酸铋钾片/替硝唑片/克拉霉素片组合包装")) {
				this.drugNameText
						.setText("枸橼酸铋钾片/替硝唑片\n/克拉霉素片组合包装");
			} else {
				this.drugNameText.setText(this.drugName);
			}
			this.drugNameEdit.setText(drugRecord.getRemark());
			this.remindId = drugRecord.getName();
			this.drugIconId = drugRecord.getDosage();
			setDrugIconAndUnits(this.drugIconId);
			// Decoded photos are appended to the static list, which onCreate has emptied.
			for (int a = 0; a < bitmapPathList.size(); a++) {
				ImageItem item = new ImageItem();
				File file = new File(bitmapPathList.get(a));
				item.setTitle(file.getName());
				BitmapFactory.Options options = new BitmapFactory.Options();
				// only downsample images larger than 50 KB
				if (file.length() > 50 * 1024) {
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(bitmapPathList.get(a), options);
					options.inSampleSize = BitmapUtils.calculateInSampleSize(
							options, 100, 100);
					options.inJustDecodeBounds = false;
				}
				Bitmap bitmap = BitmapFactory
						.decodeFile(bitmapPathList.get(a), options);
				item.setImage(bitmap);
				sDrugPhotos.add(item);
			}
			this.adapter.notifyDataSetChanged();
			// An empty comment marks a repeating-plan record. A non-empty one marks a single-dose
			// record, with the unit in comment and the count in label.
			if (drugRecord.getComment() == null || drugRecord.getComment().length() <= 0) {
				repeatRadio.setChecked(true);
				repeatCheckBox.setVisibility(View.GONE);
				repeatLayout.setVisibility(View.VISIBLE);

				List<DrugPlan> existPlans = new ArrayList<DrugPlan>();
				// Each tag is a map with keys drugTimes, drugQuantitys, drugUnits, drugFrequency,
				// drugSchedule and startTime. The lists are passed on as they are, and
				// addPlanFragment later casts them to ArrayList.
				for (int i = 0; i < drugRecord.getTags().size(); i++) {
					Map planData = (Map) drugRecord.getTags().get(i);
					DrugPlan plan = new DrugPlan();
					List<String> times = (List<String>) planData.get("drugTimes");
					plan.setTimes(times);
					List<String> quanlities = (List<String>) planData.get("drugQuantitys");
					plan.setQuantities(quanlities);
					List<String> units = (List<String>) planData.get("drugUnits");
					plan.setUnits(units);
					String frequency = (String) planData.get("drugFrequency");
					plan.setFrequency(frequency);
					String schedule = (String) planData.get("drugSchedule");
					plan.setSchedule(schedule);
					String startTime = (String) planData.get("startTime");
					plan.setStartTime(startTime);
					existPlans.add(plan);
				}
				// Sorting by start time before creating the tabs makes tab numbers follow start
				// order; the last one added stays selected.
				Collections.sort(existPlans, new AddDrugStartTimeComparator(this));
				for (int i = 0; i < existPlans.size(); i++) {
					DrugPlan currentPlan = existPlans.get(i);
					addPlanFragment(currentPlan);
				}
			} else {
				repeatCheckBox.setChecked(true);
				repeatRadio.setVisibility(View.GONE);
				dosageLayout.setVisibility(View.VISIBLE);
				unit = drugRecord.getComment();
				count = drugRecord.getLabel();
				quantityText.setText(count + unit);
				friendLayout.setVisibility(View.GONE);
			}
			loadFriendData(drugRecord.getReminderText());
		} else {
			this.drugUnits.add("次");
			this.drugUnits.add("单位");
			addEmptyPlan();
		}
	}

	/**
	 * Registers one broadcast alarm per dose time in the plan. Each time ("HH:mm") is put onto the
	 * start date. If it falls before the start time that day, it moves to the next day: with start
	 * 20:30, "08:00" fires the next day at 08:00, while "21:00" fires the same day. If the start
	 * time cannot be parsed, both calendars stay at the current moment.
	 */
	void scheduleAlarms(DrugPlan plan) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.getDefault());
		SharedPreferences configPrefs = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// Alarm ids come from a counter kept in the "config" preferences, so they stay unique
		// across saves and launches. Each id is also the PendingIntent request code, which keeps
		// alarms for different trigger times from replacing each other. The count starts at 1, so
		// that no alarm's snooze, sent under the negative id, meets the alarm's own request code.
		int alarmLastNumber = configPrefs.getInt("alarmIdLastNumber", 1);
		SharedPreferences.Editor editor = configPrefs.edit();
		for (int i = 0; i < plan.getTimes().size(); i++) {
			Calendar alarmRealTime = Calendar.getInstance();
			Calendar alarmCompareTime = Calendar.getInstance();
			try {
				Date date = format.parse(plan.getStartTime());
				alarmRealTime.setTime(date);
				alarmCompareTime.setTime(date);
			} catch (ParseException e) {
			}
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			String[] dateString = plan.getTimes().get(i).split(":");
			int alarmHour = Integer.parseInt(dateString[0]);
			int alarmMinute = Integer.parseInt(dateString[1]);
			alarmRealTime.set(Calendar.HOUR_OF_DAY, alarmHour);
			alarmRealTime.set(Calendar.MINUTE, alarmMinute);
			alarmCompareTime.set(Calendar.SECOND, 0);
			alarmCompareTime.set(Calendar.MILLISECOND, 0);
			// alarmCompareTime keeps the start hour and minute, so this moves dose times earlier
			// in the day than the start to the next day.
			if (alarmRealTime.before(alarmCompareTime)) {
				alarmRealTime.add(Calendar.DAY_OF_MONTH, 1);
			}

			int times = 1;
			int step = 1;

			// when editing, move a past alarm forward to the next day it is still due
			if ((type.equals("update") || type.equals("updatefriend"))
					&& alarmRealTime.before(Calendar.getInstance())) {

				// The schedule code sets how many steps may be tried: "S21" allows 21, "Cn" allows
				// n, and "En" allows unlimited steps of n days. "A" allows unlimited steps of one
				// day, and any other code gets a single one-day step. For example, with "E3", an
				// alarm 10 days in the past moves to -7, -4 and -1 days, then +2, where the loop
				// stops.
				if (plan.getSchedule().equals("S21")) {
					times = 21;
				} else if (plan.getSchedule().contains("C")) {
					times = Integer.parseInt(plan.getSchedule().replace("C", ""));
				} else if (plan.getSchedule().contains("E")) {
					times = Integer.MAX_VALUE;
					step = Integer.parseInt(plan.getSchedule().replace("E", ""));
				} else if (plan.getSchedule().equals("A")) {
					times = Integer.MAX_VALUE;
				}
				for (int a = 0; a < times; a++) {
					alarmRealTime.add(Calendar.DAY_OF_MONTH, step);
					if (alarmRealTime.after(Calendar.getInstance())) {
						break;
					}
				}
				// If the steps run out and the time is still past, no alarm is set for this time
				// and no id is used.
				if (!alarmRealTime.after(Calendar.getInstance())) {
					continue;
				}
			}
			alarmRealTime.set(Calendar.SECOND, 0);
			alarmRealTime.set(Calendar.MILLISECOND, 0);
			Intent alarmIntent = new Intent(this, AlarmReceiver.class);
			// Contact alarms carry the contact's details. The user's own alarms carry the alarm
			// id, schedule, icon data and drug id instead; only this branch includes "alarmID".
			if (type.equals("addfriend") || type.equals("updatefriend")) {
				alarmIntent.putExtra("drugName", drugName);
				alarmIntent.putExtra("friendid", friendId);
				alarmIntent.putExtra("remindid", remindId);
				alarmIntent.putExtra("name", friendName);
				alarmIntent.putExtra("age", friendAge);
				alarmIntent.putExtra("gender", friendGender);
				alarmIntent.putExtra("tel", friendTel);
				alarmIntent.putExtra("loctation", friendLocation);
				alarmIntent.putExtra("pregnant", friendPregnant);
				alarmIntent.putExtra("type", type);
				alarmIntent.putExtra("time", plan.getTimes().get(i));
				// Quantity and unit are joined, for example "1" and "片" give "1片", so both lists
				// must have an entry at index i; fillPlanTimes can pad them.
				alarmIntent.putExtra("quantity",
						plan.getQuantities().get(i) + plan.getUnits().get(i));
			} else {
				alarmIntent.putExtra("alarmID", alarmLastNumber);
				alarmIntent.putExtra("remindid", remindId);
				alarmIntent.putExtra("alarmSchedule", plan.getSchedule());
				alarmIntent.putExtra("drugUseIcons", drugUseIcons);
				alarmIntent.putExtra("drugIconId", drugIconId);
				alarmIntent.putExtra("drugName", drugName);
				alarmIntent.putExtra("drugId", drugId);
				alarmIntent.putExtra("type", type);
				alarmIntent.putExtra("time", plan.getTimes().get(i));
				alarmIntent.putExtra("quantity",
						plan.getQuantities().get(i) + plan.getUnits().get(i));
			}
			// The running alarm number is the request code, so each time gets its own
			// PendingIntent instead of updating an earlier one.
			PendingIntent alarmSender = PendingIntent.getBroadcast(this,
					alarmLastNumber, alarmIntent, 0);

			// "A", "S21" and "Cn" repeat every day, "En" repeats every n days (for example "E2" is
			// 2 × 86,400,000 ms), and any other code fires once.
			if (plan.getSchedule().equals("A") || plan.getSchedule().equals("S21")
					|| plan.getSchedule().equals("A") || plan.getSchedule().contains("C")) {
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
						alarmRealTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
						alarmSender);
			} else if (plan.getSchedule().contains("E")) {
				String e = plan.getSchedule().replace("E", "");
				int days = Integer.valueOf(e);
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
						alarmRealTime.getTimeInMillis(), days * 24 * 60 * 60
								* 1000L, alarmSender);
			} else {
				alarmManager.set(AlarmManager.RTC_WAKEUP,
						alarmRealTime.getTimeInMillis(), alarmSender);
			}
			alarmIds.add(String.valueOf(alarmLastNumber));
			alarmLastNumber++;
			// The counter is saved after every alarm, so ids already used are not handed out again
			// even if the loop stops partway.
			editor.putInt("alarmIdLastNumber", alarmLastNumber);
			editor.commit();
		}
	}

	/**
	 * The contact object arrives in PatientCallback once the background fetch finishes.
	 */
	private void loadFriend(String friendID) {
		AVQuery<AVObject> query = new AVQuery<>("DrugFriend");
		query.getInBackground(friendID, new PatientCallback(this));
	}

	/**
	 * Maps a dosage-form name to its icon and returns the index that setDrugIconAndUnits uses for
	 * the same form. A null, "其他" or unknown name returns 11 and shows the "other" icon. It does
	 * not touch drugUnits; onActivityResult sets those separately.
	 */
	private int setDrugIconByType(String type) {
		int checkedId = 11;
		if (type == null) {
			drugIcon.setImageResource(R.drawable.others);
		} else if (type.equals("片剂")) {
			drugIcon.setImageResource(R.drawable.pill);
			checkedId = 0;
		} else if (type.equals("胶囊")) {
			drugIcon.setImageResource(R.drawable.jiaonang);
			checkedId = 1;
		} else if (type.equals("颗粒")) {
			drugIcon.setImageResource(R.drawable.kelisa);
			checkedId = 2;
		} else if (type.equals("液体")) {
			drugIcon.setImageResource(R.drawable.yeti);
			checkedId = 3;
		} else if (type.equals("丸剂")) {
			drugIcon.setImageResource(R.drawable.wan);
			checkedId = 4;
		} else if (type.equals("贴剂")) {
			drugIcon.setImageResource(R.drawable.zhiji);
			checkedId = 5;
		} else if (type.equals("吸入剂")) {
			drugIcon.setImageResource(R.drawable.xiruji);
			checkedId = 6;
		} else if (type.equals("栓剂")) {
			drugIcon.setImageResource(R.drawable.zuanji);
			checkedId = 7;
		} else if (type.equals("滴液")) {
			drugIcon.setImageResource(R.drawable.diwei);
			checkedId = 8;
		} else if (type.equals("膏剂")) {
			drugIcon.setImageResource(R.drawable.gaoyao);
			checkedId = 9;
		} else if (type.equals("胰岛素笔")) {
			drugIcon.setImageResource(R.drawable.pizhen);
			checkedId = 10;
		} else if (type.equals("其他")) {
			drugIcon.setImageResource(R.drawable.others);
		} else {
			drugIcon.setImageResource(R.drawable.others);
		}
		return checkedId;
	}

	/**
	 * Must run before initFromIntent, which fills these views. The grid adapter is built on the
	 * static photo list, so adding to that list and calling notifyDataSetChanged is enough to show
	 * a new photo.
	 */
	private void bindViews() {
		drugImageView = (ImageView) findViewById(R.id.select_drug_image);
		friendNameText = (TextView) findViewById(R.id.friend_name_text);
		nameLayout = (LinearLayout) findViewById(R.id.name_layout);
		friendLayout = (LinearLayout) findViewById(R.id.select_friend);
		friendTelText = (TextView) findViewById(R.id.tel_text);
		drugNameEdit = (ClearEditText) findViewById(R.id.edit_drug_name);
		timeLayout = (LinearLayout) findViewById(R.id.begin_time_layout);
		drugNameText = (TextView) findViewById(R.id.drugs_name);
		titleText = (TextView) findViewById(R.id.drug_page_title);
		repeatRadio = (CheckBox) findViewById(R.id.repeat_radio);
		repeatCheckBox = (CheckBox) findViewById(R.id.single_radio);
		repeatRadio.setOnCheckedChangeListener(this.checkedListener);
		repeatCheckBox.setOnCheckedChangeListener(this.checkedListener);
		repeatLayout = findViewById(R.id.drugplan_layout);
		dosageLayout = (LinearLayout) findViewById(R.id.dosage_layout);
		photoGrid = (MyGridView) findViewById(R.id.photo_grid);
		drugIcon = (ImageView) findViewById(R.id.drug_icon);
		quantityText = (TextView) findViewById(R.id.dosage_button);
		dosageText = (TextView) findViewById(R.id.dosage_text);
		scheduleText = (TextView) findViewById(R.id.schedule_text);
		adapter = new ImageGridAdapter(this, this, sDrugPhotos);
		photoGrid.setAdapter(adapter);
		photoGrid.setOnItemClickListener(this.itemClickListener);
		bindPlanViews(repeatLayout);
		this.drugNameText.setOnClickListener(this.clickListener);
		this.nameLayout.setOnClickListener(this.clickListener);
		this.quantityText.setOnClickListener(this.clickListener);
		findViewById(R.id.confirm_btn).setOnClickListener(this.clickListener);
		findViewById(R.id.cancel_btn).setOnClickListener(this.clickListener);
		// Bounds are fixed here to each drawable's minimum size.
		this.leftIcon = getResources().getDrawable(R.drawable.fatie_pre);
		this.leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(),
				leftIcon.getMinimumHeight());
		this.rightIcon = getResources().getDrawable(R.drawable.fatie_next);
		this.rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(),
				rightIcon.getMinimumHeight());
	}

	/**
	 * Like addEmptyPlan, but seeds the fragment from an existing plan through its arguments and
	 * flags it as an edit. The plan's lists must be ArrayList instances or null, or the casts
	 * below throw ClassCastException.
	 */
	private void addPlanFragment(DrugPlan plan) {
		FragmentTransaction fragmentTransaction = getFragmentManager()
				.beginTransaction();
		// The button is numbered from planButtons.size() before it is added to that list, so the
		// new tab gets the next number.
		RadioButton planButton = createPlanButton();
		planGroup.addView(planButton, planGroup.getChildCount());
		Bundle arguments = new Bundle();
		arguments.putStringArrayList("quantity",
				(ArrayList<String>) plan.getQuantities());
		arguments.putStringArrayList("time", (ArrayList<String>) plan.getTimes());
		arguments.putStringArrayList("unit",
				(ArrayList<String>) plan.getUnits());
		arguments.putString("frequency", plan.getFrequency());
		arguments.putString("schedule", plan.getSchedule());
		arguments.putString("starttime", plan.getStartTime());
		arguments.putBoolean("isedit", true);
		AddTakeDrugPlanFragment planFragment = new AddTakeDrugPlanFragment(
				this.drugUnits);
		planFragment.setArguments(arguments);
		planFragments.put(planButton, planFragment);
		planButtons.add(planButton);
		// Only one plan fragment is visible at a time: the previous one is hidden and the new one
		// is added on top.
		if (this.currentPlanFragment != null)
			fragmentTransaction.hide(this.currentPlanFragment);
		fragmentTransaction.add(R.id.plan_container, planFragment)
				.show(planFragment).commit();
		this.currentPlanFragment = planFragment;
		planButton.setChecked(true);
		this.emptyHint.setVisibility(View.GONE);
		planCount += 1;
		if (planCount >= 5)
			addPlanButton.setVisibility(View.GONE);
	}

	/**
	 * Prepares two files under the external "zaihu" folder: a new timestamped file as the crop
	 * output and a shared temp.jpg as the crop input. It then shows a bottom dialog offering
	 * camera or gallery. A camera result comes back as request 4 and goes to startCrop; a crop or
	 * gallery result comes back as request 5.
	 */
	final void showPhotoDialog() {
		File fileDir = new File(Environment.getExternalStorageDirectory()
				+ "/zaihu");
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		photoFile = new File(fileDir, createPhotoName());
		photoName = photoFile.getName();
		if (!photoFile.exists()) {
			try {
				photoFile.createNewFile();
			} catch (IOException e) {
			}
		}
		File temp = new File(Environment.getExternalStorageDirectory()
				+ "/zaihu/temp.jpg");
		if (!temp.exists()) {
			try {
				temp.createNewFile();
			} catch (IOException e) {
			}
		}
		tempUri = Uri.fromFile(temp);
		cropOutputUri = Uri.fromFile(photoFile);
		LayoutInflater inflate = getLayoutInflater();
		View layout = inflate.inflate(R.layout.dialog_photo,
				(ViewGroup) findViewById(R.id.photo_dialog));
		TextView pickCamera = (TextView) layout
				.findViewById(R.id.pick_from_camera);
		TextView pickGallery = (TextView) layout
				.findViewById(R.id.pick_from_gallery);
		TextView cancel = (TextView) layout.findViewById(R.id.cancel_dialog);
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		pickCamera.setOnClickListener(new PickCameraListener(this, dialog));
		pickGallery.setOnClickListener(new IntentDialogClickListener(this, dialog));
		cancel.setOnClickListener(new DeleteRemindClickListener(this, dialog));
		dialog.setContentView(layout);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		// Touching outside does not close the dialog; only one of its three options does.
		dialog.setCanceledOnTouchOutside(false);
	}

	@SuppressLint("SimpleDateFormat")
	private String createPhotoName() {
		Date date = new Date(System.currentTimeMillis());
		return "M" + date.getTime() + ".jpg";
	}

	/**
	 * Crops the image saved at temp.jpg; the result comes back as request 5 and is written to
	 * cropOutputUri through putCropExtras.
	 */
	private void startCrop() {
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(tempUri, "image/*");
		putCropExtras(cropIntent);
		this.startActivityForResult(cropIntent, 5);
	}

	/**
	 * Each plan needs a frequency, a schedule code, at least one time and a start time; checking
	 * stops at the first failure with a toast. The plans field is refilled on each call with the
	 * plans that pass, in the order they are checked. HashMap iteration does not follow tab order.
	 */
	private boolean validatePlans() {
		plans.clear();
		if (this.planFragments.size() > 0) {
			boolean valid = true;
			for (Map.Entry<Button, AddTakeDrugPlanFragment> entry : this.planFragments
					.entrySet()) {
				AddTakeDrugPlanFragment fragment = entry.getValue();
				DrugPlan plan = fragment.getPlan();
				if (TextUtils.isEmpty(plan.getFrequency())) {
					valid = false;
					Toast.makeText(this, "请设置频率", Toast.LENGTH_LONG).show();
					break;
				} else if (TextUtils.isEmpty(plan.getSchedule())) {
					valid = false;
					Toast.makeText(this, "请设置用药周期", Toast.LENGTH_LONG).show();
					break;
				} else if (plan.getTimes() == null || plan.getTimes().size() <= 0) {
					valid = false;
					Toast.makeText(this, "请设置服药次数", Toast.LENGTH_LONG).show();
					break;
				} else {
					if (TextUtils.isEmpty(plan.getStartTime())) {
						valid = false;
						Toast.makeText(this, "请设置开始时间", Toast.LENGTH_LONG).show();
						break;
					} else {
						Calendar calendar = Calendar.getInstance();
						SimpleDateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm", Locale.getDefault());
						try {
							calendar.setTime(format.parse(plan.getStartTime()));
						} catch (ParseException e) {
						}
						// Moving to the last millisecond of the chosen minute lets a start time in
						// the current minute pass. For example, start 10:15 with the clock at
						// 10:15:30 gives a limit of 10:15:59.999, so the plan is accepted.
						calendar.set(Calendar.SECOND, 59);
						calendar.set(Calendar.MILLISECOND, 999);
						// Past start times are rejected only for new reminders; edits may keep an
						// older start.
						if ((type.equals("add") || type.equals("addfriend"))
								&& System.currentTimeMillis() > calendar
										.getTimeInMillis()) {
							valid = false;
							Toast.makeText(this, "开始时间不能设置以前的时间",
									Toast.LENGTH_LONG).show();
							break;
						}
					}
					plans.add(plan);
				}
			}
			return valid;
		} else {
			Toast.makeText(this, "请至少添加一个计划", Toast.LENGTH_LONG).show();
			return false;
		}
	}

	/**
	 * Adds a blank plan tab with no arguments and selects it. It shares the bookkeeping of
	 * addPlanFragment: the map, the button list, hiding the previous fragment, and the five-plan
	 * limit.
	 */
	final void addEmptyPlan() {
		FragmentTransaction fragmentTransaction = this.fragmentManager
				.beginTransaction();
		RadioButton planButton = createPlanButton();
		planGroup.addView(planButton, planGroup.getChildCount());
		AddTakeDrugPlanFragment planFragment = new AddTakeDrugPlanFragment(
				this.drugUnits);
		planFragments.put(planButton, planFragment);
		planButtons.add(planButton);
		if (this.currentPlanFragment != null)
			fragmentTransaction.hide(this.currentPlanFragment);
		fragmentTransaction.add(R.id.plan_container, planFragment)
				.show(planFragment).commit();
		currentPlanFragment = planFragment;
		planButton.setChecked(true);
		emptyHint.setVisibility(View.GONE);
		planCount += 1;
		if (planCount >= 5)
			addPlanButton.setVisibility(View.GONE);
	}

	/**
	 * The tag and label are the 1-based position the button will have once it is appended to
	 * planButtons. The transparent button drawable hides the radio circle, so only the round
	 * background and the number show.
	 */
	private RadioButton createPlanButton() {
		LinearLayout.LayoutParams addButtonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		RadioButton planButton = new RadioButton(this);
		planButton.setOnClickListener(new AddDrugPlanTabListener(this));
		int index = planButtons.size();
		planButton.setLayoutParams(addButtonParams);
		planButton.setBackgroundResource(R.drawable.blue_circle_button);
		planButton.setTag(index + 1);
		planButton.setText(String.valueOf(index + 1));
		planButton.setGravity(Gravity.CENTER);
		planButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
		return planButton;
	}

	/**
	 * Plans are checked only in repeating mode; single-dose mode saves without a plan check. The
	 * loading dialog is created before the upload task is queued on the shared executor.
	 */
	final void saveDrug() {
		Runnable saveTask = new ImageUploadTask(this);
		boolean allowSave = true;
		if (repeatRadio.isChecked()) {
			allowSave = validatePlans();
		}
		if (allowSave) {
			loadingDialog = DialogHelper.createDialog(this);
			ExecutorHolder.getExecutor().execute(saveTask);
		}
	}

	public Intent createImageIntent() {
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.setType("image/*");
		putCropExtras(intent);
		return intent;
	}

	/**
	 * Finds the tab button whose fragment is the same instance as the one given. It returns null
	 * if none matches.
	 */
	public View findButtonFor(Fragment fragment) {
		View button = null;
		for (Map.Entry<Button, AddTakeDrugPlanFragment> entry : planFragments
				.entrySet()) {
			if (entry.getValue() == fragment) {
				button = entry.getKey();
				break;
			}
		}
		return button;
	}

	@Override
	public void submit(View button, Fragment submitFragment) {
		planCount -= 1;
		addPlanButton.setVisibility(View.VISIBLE);
		View tempButton = findButtonFor(submitFragment);
		int planCount = (Integer) tempButton.getTag();
		planFragments.remove(tempButton);
		planButtons.remove(tempButton);
		planGroup.removeView(tempButton);
		for (int i = planCount - 1; i < planButtons.size(); i++) {
			Button planButton = planButtons.get(i);
			planButton.setText(String.valueOf(i + 1));
			planButton.setTag(i + 1);
		}
		// Removing the first tab selects the new first tab. If no tabs are left, the fragment is
		// removed and the empty hint shows. Otherwise the tab just before the removed one is
		// selected, at index position - 2.
		if (planCount - 1 <= 0) {
			if (planFragments.size() > 0) {
				tempButton = planButtons.get(0);
				currentPlanFragment = planFragments.get(tempButton);
			} else {
				fragmentManager.beginTransaction().remove(currentPlanFragment)
						.commit();
				emptyHint.setVisibility(View.VISIBLE);
				return;
			}
		} else {
			tempButton = planButtons.get(planCount - 2);
			currentPlanFragment = planFragments.get(tempButton);
		}
		RadioButton currentPlanButton = (RadioButton) tempButton;
		currentPlanButton.setChecked(true);
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.remove(submitFragment);
		fragmentTransaction.show(currentPlanFragment);
		fragmentTransaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode 0 is Activity.RESULT_CANCELED, so cancelled pickers change nothing.
		if (resultCode == 0)
			return;
		switch (requestCode) {
		// Drug picker result: the name, the id, the icon index from the type name, and the unit
		// list with its first entry as the current unit.
		case 1:
			this.drugName = data.getStringExtra("drugname");
			this.drugId = data.getStringExtra("drugId");
			String drugType = data.getStringExtra("drugicon");
			this.drugIconId = setDrugIconByType(drugType);

			if (data.getStringArrayListExtra("drugsunit") != null) {
				// drugUnits is replaced by a new list here, so the loop below passes it to every
				// open plan fragment.
				this.drugUnits = data.getStringArrayListExtra("drugsunit");
				this.unit = this.drugUnits.get(0);
			} else {
				this.drugUnits.clear();
				this.drugUnits.add("次");
				this.drugUnits.add("单位");
				this.unit = this.drugUnits.get(0);
			}

			this.drugUseIcons = data.getStringArrayListExtra("drugUseIcons");
			this.subDosageForm = data.getStringExtra("subDosageForm");
			if (this.drugName
					.equals("氨酚伪麻美芬片（日片）/氨麻美敏片Ⅱ（夜片）")) {
				this.drugNameText
						.setText("氨酚伪麻美芬片（日片）\n/氨麻美敏片Ⅱ（夜片）");
			} else if (this.drugName
					.equals("枸橼酸铋钾片/替硝唑片/克拉霉素片组合包装")) {
				this.drugNameText
						.setText("枸橼酸铋钾片/替硝唑片\n/克拉霉素片组合包装");
			} else {
				this.drugNameText.setText(this.drugName);
			}
			this.quantityText.setText(this.count + this.unit);
			for (Map.Entry<Button, AddTakeDrugPlanFragment> entry : this.planFragments
					.entrySet()) {
				AddTakeDrugPlanFragment fragment = entry.getValue();
				fragment.updateDrugUnits(drugUnits);
			}
			break;
		case 3:
			String friendID = data.getStringExtra("friendID");
			// The picker returns "无" when no contact is chosen, which clears the selected contact.
			if (friendID.equals("无")) {
				this.friendObject = null;
				friendTelText.setText("");
			} else {
				if (!TextUtils.isEmpty(friendID)) {
					AVQuery<AVObject> query = new AVQuery<>("DrugFriend");
					query.getInBackground(friendID,
							new DrugNameLoadCallback(this));
				}
			}
			break;
		case 4:
			startCrop();
			break;
		case 5:
			// cropOutputUri is cleared after a photo is handled, so a result that arrives with no
			// pending crop is ignored.
			if (this.cropOutputUri != null) {
				ImageItem item = new ImageItem();
				Bitmap bitmap = decodeSampledBitmap(cropOutputUri);
				if (bitmap == null) {
					// Fallback order: the crop output file, then the Uri in the result, then a
					// "data" bitmap extra. A bitmap from a fallback is written back to photoFile
					// as JPEG at quality 100, so the file matches the title stored with the photo.
					bitmap = decodeSampledBitmap(data.getData());
					if (bitmap == null) {
						bitmap = (Bitmap) data.getExtras().get("data");
					}
					if (bitmap == null) {
						Toast.makeText(this, "无法获取图片", Toast.LENGTH_LONG).show();
						cropOutputUri = null;
						photoFile = null;
						return;
					}
					try {
						FileOutputStream fos = new FileOutputStream(photoFile);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
						fos.close();
					} catch (Exception e) {
					}
				}

				item.setImage(bitmap);
				item.setTitle(photoName);
				sDrugPhotos.add(item);
				cropOutputUri = null;
				photoFile = null;
				this.adapter.notifyDataSetChanged();
			}
			break;
		// Dosage picker result: new unit and count for the single-dose mode.
		case 202:
			this.unit = data.getStringExtra("unit");
			this.count = data.getStringExtra("count");
			this.quantityText.setText(this.count + this.unit);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_drug);
		this.fragmentManager = getFragmentManager();

		// The lists must exist before bindViews and initFromIntent use them. The static photo list
		// is emptied so photos from an earlier instance do not appear.
		this.drugUnits = new ArrayList<String>();
		this.planButtons = new ArrayList<RadioButton>();
		this.planFragments = new HashMap<Button, AddTakeDrugPlanFragment>();
		sDrugPhotos.clear();
		bindViews();
		initFromIntent();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume(this);
		TCAgent.onResume(this);
		// The grid reads the static photo list, so it is redrawn each time the activity comes back
		// to the front.
		if (adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Positions are read once the window has focus, after layout, so they hold real on-screen
		// values. The guide screen starts only the first time, guarded by a preference flag that
		// is set before it starts.
		if (hasFocus) {
			if (!AppPreferences.getInstance(this).isAgainAddDrug()) {
				AppPreferences.getInstance(this).setAgainAddDrug(true);
				Intent greet = new Intent(this, AddDrugGreetActivity.class);
				int[] location1 = new int[2];
				drugNameText.getLocationInWindow(location1);
				int[] location2 = new int[2];
				friendTelText.getLocationInWindow(location2);
				// For the last four targets the x value is replaced by the view's right edge; the
				// first keeps its left edge. The top of the content view is passed as well.
				location2[0] = friendTelText.getRight();
				int[] location3 = new int[2];
				repeatRadio.getLocationInWindow(location3);
				location3[0] = repeatRadio.getRight();
				int[] location4 = new int[2];
				repeatCheckBox.getLocationInWindow(location4);
				location4[0] = repeatCheckBox.getRight();
				int[] location5 = new int[2];
				friendNameText.getLocationInWindow(location5);
				location5[0] = friendNameText.getRight();
				greet.putExtra("1", location1);
				greet.putExtra("2", location2);
				greet.putExtra("3", location3);
				greet.putExtra("4", location4);
				greet.putExtra("5", location5);
				greet.putExtra("contentTop", getWindow()
						.findViewById(Window.ID_ANDROID_CONTENT).getTop());
				startActivity(greet);
			}
		}
	}
}
