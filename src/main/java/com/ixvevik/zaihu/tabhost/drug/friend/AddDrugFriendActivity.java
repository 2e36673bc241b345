/*
 * Form for creating or editing a drug friend: name, 11-character phone, birth year and month,
 * gender, pregnancy and lactation flags, and an avatar choice. onCreate binds the views, reads the
 * edit extras when an objectId is passed, and fills the form. The toggle and avatar listeners, the
 * birthday dialog and the contact picker then update the shared fields. Saving branches: a new
 * entry first looks up a user by phone through LinkUserFindCallback, and an existing one runs
 * SaveDrugFriendTask on a shared executor. markDeleted, given a fetched record, flags it deleted
 * and hands its alarm ids to ClearPendingDetailsCallback.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.ixvevik.zaihu.tools.ExecutorHolder;
import com.tendcloud.tenddata.TCAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

@SuppressLint("HandlerLeak")
public class AddDrugFriendActivity extends Activity implements View.OnClickListener {

	/**
	 * 选择生日日期变量
	 */
	DatePickerDialog birthdayDialog;
	/**
	 * 选中当前生日日期的变量
	 */
	Date selectedDate = new Date();
	/**标题*/
	TextView titleText;
	/**男女性别标题图标*/
	ImageView maleIcon, femaleIcon;
	/**怀孕状态标题图标*/
	ImageView pregnantYesIcon, pregnantNoIcon;
	/**母乳状态标题图标*/
	ImageView lactationYesIcon, lactationNoIcon;
	/**头像默认图标*/
	ImageView iconDefault, icon1, icon2, icon3, icon4, icon5;
	/**姓名编辑框*/
	ClearEditText nameEdit;
	/**电话编辑框*/
	ClearEditText telEdit;
	/**返回按钮*/
	ImageView backButton;
	/**删除布局*/
	LinearLayout saveLayout;
	/**生日选择布局*/
	LinearLayout birthdayLayout;

	/**怀孕status布局*/
	LinearLayout pregnantContainer;
	/**母乳status布局*/
	LinearLayout lactationContainer;
	/**生日显示*/
	TextView birthdayText;
	/**保存按钮*/
	TextView confirmButton;
	/**通信录选择按钮*/
	ImageView contactButton;

	/**
	 * A non-empty id puts the form in edit mode; it comes from the "objectId" extra.
	 */
	String drugFriendId;
	String friendName;
	/**
	 * Birth year and month as text, in the yyyy年MM月 shape that populateForm formats and parses.
	 */
	String friendAge;
	/**
	 * These values are defaults for a new entry; edit mode overwrites them from the up_ extras,
	 * possibly with null.
	 */
	String gender = "男";
	String friendTel;
	String pregnant = "否";
	String lactation = "否";
	/**
	 * 0 selects the default avatar and 1 to 5 select the others; see populateForm.
	 */
	int iconIndex = 0;
	/**当前用户信息*/
	AVUser currentUser = AVUser.getCurrentUser();

	/**
	 * Depth-first search of the view tree that returns the first DatePicker found, or null when
	 * group is null or holds none.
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
	 * Handles the contact picker started with request code 0 in onClick; any RESULT_OK is treated
	 * as a picked contact.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			ContentResolver reContentResolverol = getContentResolver();
			Uri contactData = data.getData();
			@SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			// Reads the display name and contact id from the picked row, then queries that
			// contact's phone rows.
			cursor.moveToFirst();
			friendName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
			// Each phone row overwrites friendTel, so the last number wins. With no phone rows,
			// the name and phone fields stay unchanged.
			while (phone.moveToNext()) {
				friendTel = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				// Strips spaces and the listed symbols, then keeps at most the last 11 characters.
				// For example, "+86 123 4567 8901" becomes "+8612345678901" (14 characters) and
				// then "12345678901".
				friendTel = friendTel.replace(" ", "").replace("*", "").replace("#", "").replace("N", "").replace(";", "").replace(",", "");
				if (friendTel.length() > 11) {
					friendTel = friendTel.substring(friendTel.length() - 11, friendTel.length());
				}
				nameEdit.setText(friendName);
				telEdit.setText(friendTel);
			}
			phone.close();
		}
	}

	/**
	 * Both listeners hold this activity and are created with it, before bindViews attaches them to
	 * views.
	 */
	View.OnClickListener toggleClickListener = new AddDrugFriendClickListener(this);

	View.OnClickListener optionClickListener = new IconSelectClickListener(this);

	/**绑定视图*/
	private void bindViews() {
		// Assumes setContentView has run. Buttons are routed to onClick, the gender, pregnancy and
		// lactation toggles to toggleClickListener, and the six avatars to optionClickListener.
		saveLayout = (LinearLayout) findViewById(R.id.add_save_layout);
		titleText = (TextView) findViewById(R.id.add_activity_title_text);
		lactationContainer = (LinearLayout) findViewById(R.id.lactation_container);
		pregnantContainer = (LinearLayout) findViewById(R.id.pregnant_container);

		maleIcon = (ImageView) findViewById(R.id.gender_male_icon);
		femaleIcon = (ImageView) findViewById(R.id.gender_female_icon);
		pregnantYesIcon = (ImageView) findViewById(R.id.pregnant_true_icon);
		pregnantNoIcon = (ImageView) findViewById(R.id.pregnant_false_icon);
		lactationYesIcon = (ImageView) findViewById(R.id.lactation_true_icon);
		lactationNoIcon = (ImageView) findViewById(R.id.lactation_false_icon);
		iconDefault = (ImageView) findViewById(R.id.family_icon_default);
		icon1 = (ImageView) findViewById(R.id.family_icon_1);
		icon2 = (ImageView) findViewById(R.id.family_icon_2);
		icon3 = (ImageView) findViewById(R.id.family_icon_3);
		icon4 = (ImageView) findViewById(R.id.family_icon_4);
		icon5 = (ImageView) findViewById(R.id.family_icon_5);
		contactButton = (ImageView) findViewById(R.id.contract_button);
		backButton = (ImageView) findViewById(R.id.back_icon);

		birthdayLayout = (LinearLayout) findViewById(R.id.birthday_select_button);
		birthdayText = (TextView) findViewById(R.id.birthday_date_text);
		nameEdit = (ClearEditText) findViewById(R.id.add_new_contract_name_edit);
		telEdit = (ClearEditText) findViewById(R.id.add_new_contract_tel_edit);
		confirmButton = (TextView) findViewById(R.id.add_name_confirm_text);

		contactButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
		lactationNoIcon.setOnClickListener(toggleClickListener);
		lactationYesIcon.setOnClickListener(toggleClickListener);
		pregnantNoIcon.setOnClickListener(toggleClickListener);
		pregnantYesIcon.setOnClickListener(toggleClickListener);
		femaleIcon.setOnClickListener(toggleClickListener);
		maleIcon.setOnClickListener(toggleClickListener);

		iconDefault.setOnClickListener(optionClickListener);
		icon1.setOnClickListener(optionClickListener);
		icon2.setOnClickListener(optionClickListener);
		icon3.setOnClickListener(optionClickListener);
		icon4.setOnClickListener(optionClickListener);
		icon5.setOnClickListener(optionClickListener);
	}

	/**
	 * Fetches the DrugFriend record by id in the background; DeleteDrugFriendGetCallback receives
	 * the result.
	 */
	private void loadDrugFriend(String friendId) {
		AVQuery<AVObject> friendQuery = new AVQuery<AVObject>("DrugFriend");
		friendQuery.getInBackground(friendId, new DeleteDrugFriendGetCallback(this));
	}

	/**
	 * Reads the alarm id set stored under the record's objectId in the "alarm" preferences (null
	 * when absent) and sets status to the deleted marker. It then saves in the background, and the
	 * callback gets the record's "unit" value, the record and those ids.
	 */
	void markDeleted(AVObject friendObject) {
		SharedPreferences preferences = getSharedPreferences("alarm", Context.MODE_PRIVATE);
		String id = friendObject.getObjectId();
		Set<String> alarmIdList = preferences.getStringSet(id, null);
		String userName = friendObject.getString("unit");
		friendObject.put("status", "已删除");
		friendObject.saveInBackground(new ClearPendingDetailsCallback(this,  userName, friendObject,
				alarmIdList));
	}

	private void findUserByPhone(AVUser currentUser) {
		AVQuery<AVObject> userQuery = new AVQuery<AVObject>("_User");
		userQuery.whereEqualTo("mobilePhoneNumber", telEdit.getText().toString());
		userQuery.findInBackground(new LinkUserFindCallback(this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.contract_button:

			// Request code 0 ties this pick to onActivityResult.
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, 0);

			break;
		case R.id.back_icon:

			finish();
			break;
		case R.id.birthday_select_button:
			// The dialog opens at selectedDate; Calendar months are 0-based, hence the +1 in the
			// title.
			Calendar c = Calendar.getInstance();
			c.setTime(selectedDate);
			birthdayDialog = new YearMonthPickerDialog(this, this, new BirthdayDateSetListener(this), c
					.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			birthdayDialog.setTitle(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
			birthdayDialog.show();

			// Searched after show() so the dialog's view tree exists. The nested child path
			// depends on the platform picker layout, and a null result leaves the picker
			// unchanged.
			DatePicker dp = findDatePicker((ViewGroup) birthdayDialog.getWindow().getDecorView());
			if (dp != null) {
				((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			}
			break;
		case R.id.add_name_confirm_text:
			// The name must be non-empty and the phone exactly 11 characters; otherwise a toast
			// explains and nothing is saved.
			if (nameEdit.getText() == null || nameEdit.getText().toString().length() <= 0) {
				Toast.makeText(this, "请先输入姓名", Toast.LENGTH_SHORT).show();
			} else if (telEdit.getText() != null && telEdit.getText().toString().length() == 11) {

				// A new entry first looks up a registered user by phone; an existing one is saved
				// off the UI thread by saveRunnable.
				if (drugFriendId.isEmpty()) {
					findUserByPhone(currentUser);

				} else {
					ExecutorHolder.getExecutor().execute(saveRunnable);
				}
			} else {
				Toast.makeText(this, "只能11位电话号码哦~", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.add_save_layout:
			// Fetches the current record by drugFriendId to start the delete path.
			loadDrugFriend(drugFriendId);
			break;
		default:
			break;
		}
	}

	/**
	 * Each reset paints its whole group unselected so the caller can then highlight exactly one
	 * choice.
	 */
	final void resetPregnantIcons() {
		pregnantYesIcon.setImageResource(R.drawable.icon_rad_unselected);
		pregnantNoIcon.setImageResource(R.drawable.icon_radio_unselect);
	}

	final void resetLactationIcons() {
		lactationYesIcon.setImageResource(R.drawable.icon_rad_unselected);
		lactationNoIcon.setImageResource(R.drawable.icon_radio_unselect);
	}

	final void resetOptionIcons() {
		iconDefault.setImageResource(R.drawable.icon_family_ai_gray);
		icon1.setImageResource(R.drawable.icon_family_father_gray);
		icon2.setImageResource(R.drawable.icon_family_mother_gray);
		icon3.setImageResource(R.drawable.icon_family_baoma_gray);
		icon4.setImageResource(R.drawable.icon_family_son_gray);
		icon5.setImageResource(R.drawable.icon_family_daughter_gray);
	}

	final void resetGenderIcons() {
		maleIcon.setImageResource(R.drawable.icon_male_gray);
		femaleIcon.setImageResource(R.drawable.icon_fimale_gray);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, and bindViews must come after it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_drug_friend);

		bindViews();

		Intent intent = getIntent();
		// A missing string extra yields null; only a non-empty objectId replaces the defaults with
		// the up_ values.
		drugFriendId = intent.getStringExtra("objectId");
		if (drugFriendId != null && drugFriendId.length() > 0) {
			friendName = intent.getStringExtra("up_name");
			friendAge = intent.getStringExtra("up_age");
			gender = intent.getStringExtra("up_gender");
			friendTel = intent.getStringExtra("up_tel");
			pregnant = intent.getStringExtra("up_pregnant");
			lactation = intent.getStringExtra("up_lactation");
			iconIndex = intent.getIntExtra("up_icon", 0);
		}

		populateForm();
	}

	/**
	 * For a new entry, clears name and phone and sets friendAge to the current month. For an edit,
	 * fills the texts, retitles the screen and hides the delete area for the entry named 我. It
	 * then parses friendAge into selectedDate and highlights gender, pregnancy, lactation and
	 * avatar.
	 */
	private void populateForm() {
		birthdayText.setText(friendAge);

		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());

		if (drugFriendId.isEmpty()) {
			nameEdit.setText("");
			telEdit.setText("");
			friendAge=format.format(selectedDate);
			birthdayText.setText(friendAge);
			
		} else {
			nameEdit.setText(friendName);
			telEdit.setText(friendTel);
			titleText.setText("编辑");
			if (friendName.equals("我")) {
				saveLayout.setVisibility(View.GONE);
			} else {
				saveLayout.setVisibility(View.VISIBLE);
			}
			try {
				// On success the birthday dialog opens at the saved month. On failure selectedDate
				// keeps the current date, and the text set at the top of this method stays.
				selectedDate  = format.parse(friendAge);
				birthdayText.setText(friendAge);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			resetGenderIcons();
			// Only 女 counts as female and reveals the pregnancy and lactation rows; null or any
			// other value is shown as male with those rows hidden. Each flag shows 否 unless it is
			// exactly 是.
			if (gender != null && gender.equals("女")) {
				femaleIcon.setImageResource(R.drawable.icon_femal);
				pregnantContainer.setVisibility(View.VISIBLE);
				lactationContainer.setVisibility(View.VISIBLE);
				resetPregnantIcons();
				resetLactationIcons();
				if (pregnant != null && pregnant.equals("是")) {
					pregnantYesIcon.setImageResource(R.drawable.icon_rad_selected);
				} else {
					pregnantNoIcon.setImageResource(R.drawable.icon_radio_select);
				}
				if (lactation != null && lactation.equals("是")) {
					lactationYesIcon.setImageResource(R.drawable.icon_rad_selected);
				} else {
					lactationNoIcon.setImageResource(R.drawable.icon_radio_select);
				}
			} else {
				maleIcon.setImageResource(R.drawable.icon_male);
				pregnantContainer.setVisibility(View.GONE);
				lactationContainer.setVisibility(View.GONE);
			}
			
			resetOptionIcons();
			// Values 1 to 5 highlight that avatar; 0 and any other value highlight the default
			// one.
			switch (iconIndex) {
			case 1:
				icon1.setImageResource(R.drawable.icon_family_father);
				break;
			case 2:
				icon2.setImageResource(R.drawable.icon_family_mother);
				break;
			case 3:
				icon3.setImageResource(R.drawable.icon_family_baoma);
				break;
			case 4:
				icon4.setImageResource(R.drawable.icon_family_son);
				break;
			case 5:
				icon5.setImageResource(R.drawable.icon_family_daughter);
				break;
			default:
				iconDefault.setImageResource(R.drawable.icon_family_ai);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		AVAnalytics.onPause(this);
	}

	/**
	 * Takes a 0-based month, as DatePicker reports it, and builds year年month月 with no zero
	 * padding. Month 8 becomes 9, giving "…年9月".
	 */
	public String formatYearMonth(int year, int month) {
		StringBuffer datePicStr = new StringBuffer();

		month = month + 1;
		datePicStr.append(year);
		datePicStr.append("年");
		if (month < 10) {
			datePicStr.append(month);
		} else {
			datePicStr.append(month);
		}

		datePicStr.append("月");
		return datePicStr.toString();
	}

	/**
	 * Built with this activity at construction; runs on ExecutorHolder's executor when an existing
	 * entry is saved.
	 */
	Runnable saveRunnable = new SaveDrugFriendTask(this);

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// TCAgent and AVAnalytics each get a resume call here that matches the pause call in
		// onPause.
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
