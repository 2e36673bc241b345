/*
 * Shows and edits the signed-in user's health profile: gender, pregnancy, lactation, blood type,
 * Rh-negative status and birth month. onCreate binds the views, copies the current AVUser's
 * profile fields into this activity's fields, then refreshViews paints the toggles and texts from
 * them. Blood type, birthday and back clicks come to onClick. Each yes/no pair has its own
 * listener object built with this activity, and the dialogs' listeners get it too, so all of them
 * work on the same fields. The back button and the hardware Back key both end in confirmExit,
 * which offers to save only when modified is 1.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MeMainActivity extends Activity implements OnClickListener {

	ImageView backButton;
	TextView maleButton;
	TextView femaleButton;
	LinearLayout pregnancyLayout;
	TextView pregnantYesButton;
	TextView pregnantNoButton;
	LinearLayout lactationLayout;
	TextView lactationYesButton;
	TextView lactationNoButton;
	LinearLayout bloodTypeLayout;
	TextView bloodTypeText;
	TextView rhNoButton;
	TextView rhYesButton;
	LinearLayout birthdayLayout;
	TextView birthdayText;
	DatePickerDialog birthdayPicker;
	AlertDialog bloodTypeDialog;
	String gender;
	String bloodType;
	String isNegativeBlood;
	String inLactation;
	String inPregnancy;
	AlertDialog.Builder dialogBuilder;

	/**
	 * Stays null until onCreate reads the "birthday" field, and after it when the user has none:
	 * refreshViews then leaves the text empty and the birthday picker opens at today.
	 */
	Date birthday = null;
	/**
	 * Read only by confirmExit here: 1 makes it ask whether to save, and any other value finishes
	 * at once.
	 */
	int modified = 0;
	/**
	 * Taken when the activity object is built; onCreate reads profile fields from it, so a user
	 * must be signed in before this screen starts.
	 */
	AVUser currentUser = AVUser.getCurrentUser();
	/**
	 * These four listeners are built at construction with this activity. initViews gives each one
	 * to both buttons of its pair, so a listener can receive either view.
	 */
	OnClickListener genderListener = new GenderToggleListener(this);
	OnClickListener pregnancyListener = new PregnancyToggleListener(this);
	OnClickListener lactationListener = new LactationToggleListener(this);
	OnClickListener rhListener = new NegativeBloodToggleListener(this);

	/**
	 * Depth-first search that returns the first DatePicker met in child order, descending into
	 * nested groups; it gives null for a null group or when no DatePicker exists under it.
	 */
	private DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}
	
	/**
	 * Paints only from the fields, so they must be set first. A toggle switches to the pink "yes"
	 * look only when its field is "是", or when gender is "女"; null or any other value leaves the
	 * look from the layout. The birthday uses "yyyy年MM月", so March 1990 shows as "1990年03月".
	 */
	private void refreshViews()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月",
				Locale.getDefault());
		if (birthday != null) {
			birthdayText.setText(sdf.format(birthday));
		}
		bloodTypeText.setText(bloodType);
		if (isNegativeBlood != null) {
			if (isNegativeBlood.equals("是")) {
				rhYesButton.setBackgroundResource(R.drawable.rectangle_pink);
				rhYesButton.setTextColor(Color.WHITE);
				rhNoButton.setBackgroundResource(R.drawable.rectangle_white);
				rhNoButton.setTextColor(0xfff5a2a7);
				isNegativeBlood = "是";
			}
		}
		if (inLactation != null) {
			if (inLactation.equals("是")) {
				lactationYesButton.setBackgroundResource(R.drawable.rectangle_pink);
				lactationYesButton.setTextColor(Color.WHITE);
				lactationNoButton.setBackgroundResource(R.drawable.rectangle_white);
				lactationNoButton.setTextColor(0xfff5a2a7);
				inLactation = "是";
			}
		}
		if (inPregnancy != null) {
			if (inPregnancy.equals("是")) {
				pregnantNoButton.setBackgroundResource(R.drawable.rectangle_white);
				pregnantNoButton.setTextColor(0xfff5a2a7);
				pregnantYesButton.setBackgroundResource(R.drawable.rectangle_pink);
				pregnantYesButton.setTextColor(Color.WHITE);
				inPregnancy = "是";
			}
		}
		// Choosing female also shows the pregnancy and lactation rows; otherwise their visibility
		// stays as the layout loaded it.
		if (gender != null) {
			if (gender.equals("女")) {
				maleButton.setBackgroundResource(R.drawable.rectangle_white);
				maleButton.setTextColor(0xfff5a2a7);
				femaleButton.setBackgroundResource(R.drawable.rectangle_pink);
				femaleButton.setTextColor(Color.WHITE);
				pregnancyLayout.setVisibility(View.VISIBLE);
				lactationLayout.setVisibility(View.VISIBLE);
				gender = "女";
			} 
		}
	}
	
	/**
	 * Must run after setContentView, since every view comes from findViewById on that layout.
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.profile_btn_back);
		backButton.setOnClickListener(this);
		bloodTypeText = (TextView) findViewById(R.id.blood_type_text);
		bloodTypeLayout = (LinearLayout) findViewById(R.id.blood_type_bg);
		bloodTypeLayout.setOnClickListener(this);
		birthdayLayout = (LinearLayout) findViewById(R.id.birthday_bg);
		birthdayLayout.setOnClickListener(this);
		birthdayText = (TextView) findViewById(R.id.birthday_text);
		maleButton = (TextView) findViewById(R.id.male_button);
		maleButton.setOnClickListener(genderListener);
		femaleButton = (TextView) findViewById(R.id.female_button);
		femaleButton.setOnClickListener(genderListener);
		pregnancyLayout = (LinearLayout) findViewById(R.id.pregnant_bg);
		lactationLayout = (LinearLayout) findViewById(R.id.lactation_bg);
		pregnantYesButton = (TextView) findViewById(R.id.pregnant_yes);
		pregnantNoButton = (TextView) findViewById(R.id.pregnant_no);
		lactationYesButton = (TextView) findViewById(R.id.lactation_yes);
		lactationNoButton = (TextView) findViewById(R.id.lactation_no);
		rhNoButton = (TextView) findViewById(R.id.rh_no);
		rhYesButton = (TextView) findViewById(R.id.rh_yes);
		pregnantYesButton.setOnClickListener(pregnancyListener);
		pregnantNoButton.setOnClickListener(pregnancyListener);
		lactationYesButton.setOnClickListener(lactationListener);
		lactationNoButton.setOnClickListener(lactationListener);
		rhNoButton.setOnClickListener(rhListener);
		rhYesButton.setOnClickListener(rhListener);
	}

	/**
	 * With changes, the dialog hands "确定" to ProfileSaveListener and "取消" to ExitDialogListener,
	 * each built with this activity; without changes the activity finishes right away.
	 */
	private void confirmExit() {
		if (modified == 1) {
			dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setTitle("温馨提示：").setMessage("是否要保存修改的信息？")
					.setPositiveButton("确定", new ProfileSaveListener(this))
					.setNegativeButton("取消", new ExitDialogListener(this))
					.show();
		} else {
			finish();
		}
	}

	/**
	 * Takes a zero-based month, as Calendar and DatePicker give it, and adds 1; months are not
	 * zero-padded, so (2020, 0) gives "2020年1月" and (2020, 11) gives "2020年12月".
	 */
	public String formatYearMonth(int year, int month) {

		StringBuffer sb = new StringBuffer();
		month += 1;
		sb.append(year).append("年");

		if (month < 10) {
			sb.append(month);
		} else {
			sb.append(month);
		}

		sb.append("月");

		return sb.toString();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.blood_type_bg:
			bloodTypeDialog = new AlertDialog.Builder(MeMainActivity.this)
					.create();

			View view = getLayoutInflater().inflate(
					R.layout.blood_type_dialog, null);
			NumberPicker numberPicker = (NumberPicker) view
					.findViewById(R.id.emergency_contact_time_picker);
			Button cancelButton = (Button) view
					.findViewById(R.id.emergency_contact_picker_cancel);
			Button confirmButton = (Button) view
					.findViewById(R.id.emergency_contact_picker_confirm);

			// The picker's indices 0 to 4 map to these five labels, and it starts at index 0
			// whatever bloodType holds; the confirm listener gets the array and the picker so it
			// can read the chosen entry.
			final String[] bloodTypeList = { "A型", "B型", "AB型", "O型", "其他" };

			numberPicker.setDisplayedValues(bloodTypeList);
			numberPicker.setMinValue(0);
			numberPicker.setMaxValue(bloodTypeList.length - 1);
			cancelButton.setOnClickListener(new DialogCancelListener(this));
			confirmButton.setOnClickListener(new PickerConfirmListener(this,
					bloodTypeList, numberPicker));

			bloodTypeDialog.setView(view);
			bloodTypeDialog.show();

			break;
			
		case R.id.birthday_bg:
			Calendar cal = Calendar.getInstance();

			if (birthday != null) {
				cal.setTime(birthday);
			}
			birthdayPicker = new TitledDatePickerDialog(this, this,
					new BirthdayDateSetListener(this),
					cal.get(Calendar.YEAR),
					cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH));

			// The title shows the one-based month: a birthday in May has MONTH 4, so the title
			// reads the year followed by "5月".
			birthdayPicker.setTitle(cal.get(Calendar.YEAR) + "年"
					+ (cal.get(Calendar.MONTH) + 1) + "月");

			birthdayPicker.show();

			DatePicker datePicker = null;

			// Looked up after show() because the dialog builds its views when first shown. The
			// path child 0, child 0, child 2 assumes the picker's built-in layout; the null check
			// only covers a dialog with no DatePicker at all.
			datePicker = findDatePicker((ViewGroup) birthdayPicker.getWindow()
					.getDecorView());
			// 隐藏日期选择器的第三列
			if (null != datePicker) {
				((ViewGroup) ((ViewGroup) datePicker.getChildAt(0))
						.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			}
			break;
			
		case R.id.profile_btn_back:
			
			confirmExit();
			
			break;
			
			default: break;
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_main);
		
		initViews();
		
		// Read after initViews and before refreshViews, which paints only from these fields.
		birthday = currentUser.getDate("birthday");
		gender = currentUser.getString("biologicalSex");
		bloodType = currentUser.getString("bloodType");
		isNegativeBlood = currentUser.getString("isNegativeBlood");
		inLactation = currentUser.getString("inLactation");
		inPregnancy = currentUser.getString("inPregnancy");
		
		refreshViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes Back, so the activity finishes only through confirmExit or its
		// dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both analytics agents are paused here and resumed in onResume, so each pause matches a
		// resume.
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
