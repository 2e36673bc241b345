/*
 * Runs the sign-up form. Six option icons share iconClickListener, and a checkbox chooses between
 * a typed password and a generated eight-digit one. The birthday cell opens a year-month picker
 * seeded from birthday. On submit, submitRegistration validates the agreement and phone and fills
 * the shared AVUser with the collected fields. It then signs up with RegisterCallback for a typed
 * password or RegisterNumericPasswordCallback for a generated one. biologicalSex and the pregnancy
 * and lactation values are fields read at submit time; their defaults are set here.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.users.record.ExplainMainActivity;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class RegisterActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	TextView registerButton, explainLink;
	CheckBox randomPasswordCheckBox, agreementCheckBox;
	ImageView sexMaleIcon, sexMaleIconAlt, inPregnancyYesIcon,
			inPregnancyNoIcon, backButton, inLactationNoIcon,
			inLactationYesIcon;
	LinearLayout birthdayLayout, pregnancyLayout, lactationLayout;
	ClearEditText phoneInput, passwordInput;// phoneInput==username
	/**
	 * Starts at the moment of creation. It seeds both the displayed text and the picker, and is
	 * sent as the birthday field.
	 */
	Date birthday = new Date();
	TextView birthdayText;
	Dialog progressDialog;
	DatePickerDialog datePickerDialog;
	Random random = new SecureRandom();
	/**
	 * nextInt(89999999) yields 0 to 89999998, so the result always has eight digits: 0 gives
	 * 10000000 and the maximum gives 99999998. It is fixed for the life of the activity.
	 */
	int randomPassword = 10000000 + random.nextInt(89999999);//随机密码
	/**
	 * Mirrors randomPasswordCheckBox through onCheckedChanged.
	 */
	Boolean useRandomPassword = false;
	String phoneNumber, password, username, biologicalSex = "男",
			inPregnancyValue = "否", inLactationValue = "否";
	/**
	 * One AVUser per activity. A repeated submit puts the fields again on the same object.
	 */
	AVUser user = new AVUser();

	/**
	 * 选项图标OnClickListener
	 */
	View.OnClickListener iconClickListener = new RegisterOptionClickListener(this);

	/**
	 * 寻找DatePicker组件
	 */
	private DatePicker findDatePicker(ViewGroup group) {
		// Depth-first over children in order. It returns the first DatePicker found, even inside
		// nested groups, and returns null for a null group or no match.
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

	private void initViews() {
		sexMaleIcon = (ImageView) findViewById(R.id.regist_sex_male_icon);
		sexMaleIconAlt = (ImageView) findViewById(R.id.regist_sex_male_icon_alt);
		inPregnancyYesIcon = (ImageView) findViewById(R.id.in_pregnancy_icon_yes);
		inPregnancyNoIcon = (ImageView) findViewById(R.id.in_pregnancy_icon_no);
		inLactationNoIcon = (ImageView) findViewById(R.id.in_locatation_icon_no);
		inLactationYesIcon = (ImageView) findViewById(R.id.in_locatation_icon_yes);
		agreementCheckBox = (CheckBox) findViewById(R.id.regist_agreement);
		explainLink = (TextView) findViewById(R.id.register_explain_link);
		// MM pads the month to two digits, so month 3 shows as 03.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
		birthdayText = (TextView) findViewById(R.id.register_birthday_tv);
		birthdayText.setText(format.format(birthday));
		backButton = (ImageView) findViewById(R.id.register_back_button);
		phoneInput = (ClearEditText) findViewById(R.id.register_phone_et);
		passwordInput = (ClearEditText) findViewById(R.id.register_password_et);
		registerButton = (TextView) findViewById(R.id.register_button);
		birthdayLayout = (LinearLayout) findViewById(R.id.register_birthday_cell);
		randomPasswordCheckBox = (CheckBox) findViewById(R.id.register_password_switch);
		pregnancyLayout = (LinearLayout) findViewById(R.id.in_pregnancy_cell);
		lactationLayout = (LinearLayout) findViewById(R.id.in_locatation_cell);
		randomPasswordCheckBox.setOnCheckedChangeListener(this);
		registerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		explainLink.setOnClickListener(this);
		sexMaleIcon.setOnClickListener(iconClickListener);
		sexMaleIconAlt.setOnClickListener(iconClickListener);
		inPregnancyYesIcon.setOnClickListener(iconClickListener);
		inPregnancyNoIcon.setOnClickListener(iconClickListener);
		inLactationNoIcon.setOnClickListener(iconClickListener);
		inLactationYesIcon.setOnClickListener(iconClickListener);
	}

	final void updateLactationIcons()
	{
		// Only swaps drawables to show yes as selected; the matching value field is not changed
		// here.
		inLactationYesIcon.setImageResource(R.drawable.blood_bg);
		inLactationNoIcon.setImageResource(R.drawable.sex_disable);
	}

	final void updatePregnancyIcons()
	{
		inPregnancyYesIcon.setImageResource(R.drawable.blood_bg);
		inPregnancyNoIcon.setImageResource(R.drawable.sex_disable);
	}

	final void updateSexIcons()
	{
		sexMaleIconAlt.setImageResource(R.drawable.login_sex_disable);
		sexMaleIcon.setImageResource(R.drawable.login_sex_enable);
	}
	/**
	 * Checks run in this order: agreement, then empty phone. Only after both pass is the progress
	 * dialog shown, so later failures must cancel it. The phone text is used as both username and
	 * mobile number.
	 */
	private void submitRegistration() {
		phoneNumber = phoneInput.getText().toString();
		password = passwordInput.getText().toString();
		username = phoneInput.getText().toString();
		if (!agreementCheckBox.isChecked()) {
			Toast.makeText(this, "先同意用户协议", Toast.LENGTH_SHORT).show();
		} else {
			if (phoneNumber.isEmpty()) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			} else {
				showProgressDialog();
				user.put("userIconFile", 5);
				user.setUsername(phoneNumber);
				user.setMobilePhoneNumber(phoneNumber);
				user.put("birthday", birthday);
				user.put("biologicalSex", biologicalSex);
				user.put("nickname", "");
				// Pregnancy and lactation values are sent only when the sex value equals the
				// female option. Otherwise they stay off the user.
				if (biologicalSex.equals("女")) {
					user.put("inPregnancy", inPregnancyValue);
					user.put("inLactation", inLactationValue);
				}
				// The typed password is required only when the random option is off. The generated
				// one turns into a string via concatenation.
				if (!useRandomPassword) {
					if (password.isEmpty()) {
						Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT)
								.show();
						progressDialog.cancel();
					} else {
						user.put("loginWithPassword", true);
						user.setPassword(password);
						user.signUpInBackground(new RegisterCallback(this));
					}
				} else if (useRandomPassword) {
					user.put("loginWithPassword", false);
					user.setPassword(randomPassword + "");
					// A separate callback class handles the generated-password sign-up.
					user.signUpInBackground(new RegisterNumericPasswordCallback(
							this));
				}
			}
		}
	}

	private void showProgressDialog() {
		progressDialog = new Dialog(this, R.style.ResetProgressDialogStyle);
		View root = this.getLayoutInflater().inflate(
				R.layout.custom_progress_dialog, null);
		progressDialog.setContentView(root);
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		initViews();
	}

	/**
	 * monthOfYear is zero-based, so (y, 0) yields y年1月. The month is appended without zero
	 * padding, so month 3 gives 3, unlike the MM format in initViews.
	 */
	public String formatYearMonth(int year, int monthOfYear) {
		StringBuffer stringBuffer = new StringBuffer();
		int month = ++monthOfYear; // 系统系统月份从0开始
		stringBuffer.append(year);
		stringBuffer.append("年");
		if (month < 10)
			stringBuffer.append(month);
		else
			stringBuffer.append(month);
		stringBuffer.append("月");
		return stringBuffer.toString();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		AVAnalytics.onResume(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		AVAnalytics.onPause(this);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returns true for every key, so all key-up events are consumed.
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking locks the field and clears its text. Unchecking unlocks it but does not restore
		// earlier text.
		if (isChecked) {
			passwordInput.setFocusable(false);
			passwordInput.setFocusableInTouchMode(false);
			passwordInput.setText("");
			useRandomPassword = true;
		} else {
			passwordInput.setFocusable(true);
			passwordInput.setFocusableInTouchMode(true);
			useRandomPassword = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back_button:
			finish();
			break;
		case R.id.register_button:
			submitRegistration();
			// Logged after submitRegistration returns, whether or not validation passed.
			TCAgent.onEvent(this, "regist", "click_regist");
			break;
		case R.id.register_birthday_cell:
			// The picker receives the zero-based month from Calendar. The title adds 1 so it shows
			// the calendar month.
			final Calendar birthdayCalendar = Calendar.getInstance();
			birthdayCalendar.setTime(birthday);
			// 跳转月份、日期选择控件
			datePickerDialog = new YearMonthPickerDialog(this, this,
					new BirthdayDateSetListener(this),
					birthdayCalendar.get(Calendar.YEAR),
					birthdayCalendar.get(Calendar.MONTH),
					birthdayCalendar.get(Calendar.DAY_OF_MONTH));
			datePickerDialog.setTitle(birthdayCalendar.get(Calendar.YEAR)
					+ "年" + (birthdayCalendar.get(Calendar.MONTH) + 1) + "月");
			datePickerDialog.show();

			// Searched after show(), when the dialog's view tree has been built. The nested
			// getChildAt chain assumes that layout and is guarded only by the null check.
			DatePicker dp = findDatePicker((ViewGroup) datePickerDialog
					.getWindow().getDecorView());
			if (dp != null) {
				((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0))
						.getChildAt(2).setVisibility(View.GONE);
			}
			break;
		case R.id.register_explain_link:
			Intent intent = new Intent(this,ExplainMainActivity.class);
			// The extra value 2 identifies this screen to ExplainMainActivity.
			intent.putExtra("from", 2);
			startActivity(intent);
		default:
			break;
		}
	}
}
