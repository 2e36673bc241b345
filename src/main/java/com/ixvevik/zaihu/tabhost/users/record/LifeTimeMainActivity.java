/*
 * Edits the user's daily routine, meaning wake, meal and sleep times, along with habit choices for
 * smoking, drinking and exercise frequency and intensity, all kept in the user's PersonalDocument.
 * onCreate wires the views, starts loading the document and then binds the time rows to their
 * click listeners. ProfileLoadCallback handles the query result, and createDefaultDocument saves a
 * document filled with default values. Each option group shares one listener, and the reset
 * methods clear a group's styling. Both the back button and the back key go through confirmExit,
 * where the changed flag decides whether to ask about saving.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.Calendar;

@SuppressLint("HandlerLeak")
public class LifeTimeMainActivity extends Activity implements View.OnClickListener {

	AlertDialog.Builder dialogBuilder;

	ImageView backButton;
	LinearLayout wakeUpLayout;
	LinearLayout breakfastLayout;
	LinearLayout lunchLayout;
	LinearLayout dinnerLayout;
	LinearLayout sleepLayout;
	TextView wakeUpText;
	TextView breakfastText;
	TextView lunchText;
	TextView dinnerText;
	TextView sleepText;
	TextView smokeOption1;
	TextView smokeOption2;
	TextView smokeOption3;
	TextView drinkOption1;
	TextView drinkOption2;
	TextView drinkOption3;
	TextView frequencyOption1;
	TextView frequencyOption2;
	TextView frequencyOption3;
	TextView intensityOption1;
	TextView intensityOption2;
	TextView intensityOption3;

	/**
	 * Holds the user's PersonalDocument once something assigns it. createDefaultDocument does not
	 * assign it.
	 */
	AVObject document;

	/**
	 * A value of 1 means something was edited and makes confirmExit ask before leaving. Any other
	 * value finishes directly.
	 */
	int changed = 0;
	AVUser currentUser = AVUser.getCurrentUser();

	/**
	 * These start empty and hold the current choice for each time row and option group.
	 */
	String wakeUpTime = "";
	String breakfastTime = "";
	String lunchTime = "";
	String dinnerTime = "";
	String sleepTime = "";
	String smokeStatus = "";
	String drinkStatus = "";
	String exerciseFrequency = "";
	String exerciseIntensity = "";

	final Calendar calendar = Calendar.getInstance();

	Handler handler = new LifeTimeHandler(LifeTimeMainActivity.this);
	Message message = new Message();

	/**
	 * One listener per option group, shared by all three options of that group.
	 */
	View.OnClickListener smokeClickListener = new SmokeStatusClickListener(
			LifeTimeMainActivity.this);
	View.OnClickListener drinkClickListener = new DrinkStatusClickListener(
			LifeTimeMainActivity.this);
	View.OnClickListener frequencyClickListener = new ExerciseFrequencyClickListener(
			LifeTimeMainActivity.this);
	View.OnClickListener intensityClickListener = new ExerciseIntensityClickListener(
			LifeTimeMainActivity.this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.lifetime_btn_back_id);
		wakeUpLayout = (LinearLayout) findViewById(R.id.lifetime_linearlayout_wakeup_id);
		breakfastLayout = (LinearLayout) findViewById(R.id.lifetime_linearlayout_breakfast_id);
		lunchLayout = (LinearLayout) findViewById(R.id.lifetime_linearlayout_lunch_id);
		dinnerLayout = (LinearLayout) findViewById(R.id.lifetime_linearlayout_dinner_id);
		sleepLayout = (LinearLayout) findViewById(R.id.lifetime_linearlayout_sleep_id);
		wakeUpText = (TextView) findViewById(R.id.lifetime_textview_wakeup_id);
		breakfastText = (TextView) findViewById(R.id.lifetime_textview_breakfast_id);
		lunchText = (TextView) findViewById(R.id.lifetime_textview_lunch_id);
		dinnerText = (TextView) findViewById(R.id.lifetime_textview_dinner_id);
		sleepText = (TextView) findViewById(R.id.lifetime_textview_sleep_id);
		smokeOption1 = (TextView) findViewById(R.id.lt_smoke_option1);
		smokeOption2 = (TextView) findViewById(R.id.lt_smoke_option2);
		smokeOption3 = (TextView) findViewById(R.id.lt_smoke_option3);
		drinkOption1 = (TextView) findViewById(R.id.lt_drink_option1);
		drinkOption2 = (TextView) findViewById(R.id.lt_drink_option2);
		drinkOption3 = (TextView) findViewById(R.id.lt_drink_option3);
		frequencyOption1 = (TextView) findViewById(R.id.lt_frequency_option1);
		frequencyOption2 = (TextView) findViewById(R.id.lt_frequency_option2);
		frequencyOption3 = (TextView) findViewById(R.id.lt_frequency_option3);
		intensityOption1 = (TextView) findViewById(R.id.lt_intensity_option1);
		intensityOption2 = (TextView) findViewById(R.id.lt_intensity_option2);
		intensityOption3 = (TextView) findViewById(R.id.lt_intensity_option3);

		smokeOption1.setOnClickListener(smokeClickListener);
		smokeOption2.setOnClickListener(smokeClickListener);
		smokeOption3.setOnClickListener(smokeClickListener);
		drinkOption1.setOnClickListener(drinkClickListener);
		drinkOption2.setOnClickListener(drinkClickListener);
		drinkOption3.setOnClickListener(drinkClickListener);
		frequencyOption1.setOnClickListener(frequencyClickListener);
		frequencyOption2.setOnClickListener(frequencyClickListener);
		frequencyOption3.setOnClickListener(frequencyClickListener);
		intensityOption1.setOnClickListener(intensityClickListener);
		intensityOption2.setOnClickListener(intensityClickListener);
		intensityOption3.setOnClickListener(intensityClickListener);
		backButton.setOnClickListener(this);
	}

	/**
	 * Queries the PersonalDocument for the current user. ProfileLoadCallback receives the result
	 * list, which can be empty.
	 */
	final void loadDocument() {
		AVQuery<AVObject> query = new AVQuery<AVObject>("PersonalDocument");
		query.whereEqualTo("user", currentUser);
		query.findInBackground(new ProfileLoadCallback(
				LifeTimeMainActivity.this));
	}

	/**
	 * Each time row gets its own listener instance built with this activity.
	 */
	private void bindRowClicks() {
		wakeUpLayout.setOnClickListener(new WakeUpTimeClickListener(
				LifeTimeMainActivity.this));
		breakfastLayout.setOnClickListener(new BreakfastTimeClickListener(
				LifeTimeMainActivity.this));
		lunchLayout.setOnClickListener(new LunchTimeClickListener(
				LifeTimeMainActivity.this));
		dinnerLayout.setOnClickListener(new DinnerTimeClickListener(
				LifeTimeMainActivity.this));
		sleepLayout.setOnClickListener(new SleepTimeClickListener(
				LifeTimeMainActivity.this));
	}

	/**
	 * Puts all three smoke options back to the gray-bordered background and one shared text color,
	 * leaving none of them marked.
	 */
	final void resetSmokeOptions() {
		smokeOption1.setBackgroundResource(R.drawable.gray_border_white_button);
		smokeOption1.setTextColor(0xFFF5A2A7);
		smokeOption2.setBackgroundResource(R.drawable.gray_border_white_button);
		smokeOption2.setTextColor(0xFFF5A2A7);
		smokeOption3.setBackgroundResource(R.drawable.gray_border_white_button);
		smokeOption3.setTextColor(0xFFF5A2A7);
	}

	/**
	 * Same reset as for smoking, applied to the three drink options.
	 */
	final void resetDrinkOptions() {
		drinkOption1.setBackgroundResource(R.drawable.gray_border_white_button);
		drinkOption1.setTextColor(0xFFF5A2A7);
		drinkOption2.setBackgroundResource(R.drawable.gray_border_white_button);
		drinkOption2.setTextColor(0xFFF5A2A7);
		drinkOption3.setBackgroundResource(R.drawable.gray_border_white_button);
		drinkOption3.setTextColor(0xFFF5A2A7);
	}

	/**
	 * Same reset, applied to the exercise frequency options.
	 */
	final void resetFrequencyOptions() {
		frequencyOption1
				.setBackgroundResource(R.drawable.gray_border_white_button);
		frequencyOption1.setTextColor(0xFFF5A2A7);
		frequencyOption2
				.setBackgroundResource(R.drawable.gray_border_white_button);
		frequencyOption2.setTextColor(0xFFF5A2A7);
		frequencyOption3
				.setBackgroundResource(R.drawable.gray_border_white_button);
		frequencyOption3.setTextColor(0xFFF5A2A7);
	}

	/**
	 * Same reset, applied to the exercise intensity options.
	 */
	final void resetIntensityOptions() {
		intensityOption1
				.setBackgroundResource(R.drawable.gray_border_white_button);
		intensityOption1.setTextColor(0xFFF5A2A7);
		intensityOption2
				.setBackgroundResource(R.drawable.gray_border_white_button);
		intensityOption2.setTextColor(0xFFF5A2A7);
		intensityOption3
				.setBackgroundResource(R.drawable.gray_border_white_button);
		intensityOption3.setTextColor(0xFFF5A2A7);
	}

	/**
	 * Asks whether to save only when changed is 1; otherwise it leaves at once.
	 */
	private void confirmExit() {
		if (changed == 1) {
			dialogBuilder = new AlertDialog.Builder(
					LifeTimeMainActivity.this);
			dialogBuilder.setTitle("温馨提示：");
			dialogBuilder.setMessage("是否要保存修改的值？");
			// The positive answer goes to SaveLifeTimeDialogListener and the negative one to
			// FinishDialogClickListener, and both receive this activity.
			dialogBuilder
					.setPositiveButton("确定", new SaveLifeTimeDialogListener(
							LifeTimeMainActivity.this))
					.setNegativeButton("取消",
							new FinishDialogClickListener(
									LifeTimeMainActivity.this)).show();
		} else {
			finish();
		}
	}

	/**
	 * Creates a new PersonalDocument for the current user with default times of 07:30, 08:00,
	 * 12:00, 18:30 and 23:00, default habit and allergy values, an empty name, image and drug
	 * list, and no emergency contact. The object lives only in a local variable, so the document
	 * field keeps its value. ReloadAfterSaveCallback receives the save result.
	 */
	final void createDefaultDocument() {
		AVObject document = new AVObject("PersonalDocument");
		document.put("user", currentUser);
		document.put("wakeUpTime", "07:30");
		document.put("breakfastTime", "08:00");
		document.put("lunchTime", "12:00");
		document.put("dinnerTime", "18:30");
		document.put("sleepTime", "23:00");
		document.put("smokeStatus", "较少");
		document.put("drinkStatus", "较少");
		document.put("exerciseFrequency", "适中");
		document.put("exerciseIntensity", "适中");
		document.put("drugAllergy", "未发现");
		document.put("foodAllergy", "未发现");
		document.put("otherAllergy", "未发现");
		document.put("isShowMedicalID", "否");
		document.put("name", "");
		document.put("userImage", "");
		document.put("drugInUse", "");
		document.put("emergencyContact", null);
		document.saveInBackground(new ReloadAfterSaveCallback(
				LifeTimeMainActivity.this));
	}

	/**
	 * Zero-pads the hour and the minute to two digits around a colon, so (7, 5) gives 07:05 and
	 * (23, 30) gives 23:30. Values of 10 and above are appended as they are.
	 */
	public String formatTime(int hour, int minute) {
		StringBuffer buf = new StringBuffer();
		if (hour < 10) {
			buf.append("0" + hour);
		} else {
			buf.append(hour);
		}
		buf.append(":");
		if (minute < 10) {
			buf.append("0" + minute);
		} else {
			buf.append(minute);
		}
		return buf.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lifetime_btn_back_id:
			confirmExit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.life_time_main);
		// Views are looked up before the query starts, so they exist when its callback runs.
		initViews();
		loadDocument();
		bindRowClicks();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		AVAnalytics.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		AVAnalytics.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
