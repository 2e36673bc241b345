/*
 * Adds or edits a "MedicalHistory" AVObject for the current user in two modes set by the "type"
 * extra: 1 is family history (member and disease), 2 is own history (disease, date and cure
 * status). An empty "objectId" extra means a new object. Otherwise the form is prefilled from the
 * intent extras, and saving fetches the stored object by id and passes the new values to a
 * callback class. onCreate runs initViews before reading the extras because the prefill writes to
 * those views and the date picker. New objects set all seven fields, with the other mode's fields
 * as empty strings.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.BitmapUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.Calendar;

public class AddMedicalHistoryMainActivity extends Activity implements View.OnClickListener {

	DatePicker datePicker;

	LinearLayout familyMemberRow;
	EditText familyMemberInput, diseaseInput;

	ImageView curedIcon, uncuredIcon, backButton;
	LinearLayout dateRow;
	TextView saveButton, titleText;

	int type;
	String memberName, illnessName, objectId, dateText;
	/**
	 * Starts with the uncured value. The cure icons switch it between the two strings, and on edit
	 * it is replaced from the "isCure" extra before setupLayoutForType picks the icons.
	 */
	String cureStatus = "未治愈";

	/**
	 * Read once when the activity is constructed and stored as the "user" of new objects.
	 */
	AVUser currentUser = AVUser.getCurrentUser();

	/**
	 * The two icons work as a pair: each click colours one icon, greys the other and sets
	 * cureStatus to match.
	 */
	View.OnClickListener cureClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add_medical_history_cured:
				curedIcon.setImageResource(R.drawable.cure);
				uncuredIcon.setImageResource(R.drawable.uncure_gray);
				cureStatus="已治愈";
				break;
			case R.id.add_medical_history_uncured:
				curedIcon.setImageResource(R.drawable.cure_gray);
				uncuredIcon.setImageResource(R.drawable.uncure);
				cureStatus="未治愈";
				break;
			default:
				break;
			}

		}
	};

	/**
	 * saveRecord refuses an own-history save while this is true. It defaults to false.
	 */
	boolean dateInFuture;

	private void initViews() {
		datePicker = (DatePicker) findViewById(R.id.date_picker_reminder_date);
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		// dateText starts as today, so saving a new record without touching the picker stores the
		// current date.
		dateText = BitmapUtils.formatDate(year, month, day);
		// Calendar months are 0-based, which is also what DatePicker expects, so no adjustment is
		// needed here. The listener is given the activity.
		datePicker.init(year, month, day, new BirthdayChangedListener(this));

		familyMemberRow = (LinearLayout) findViewById(R.id.add_medical_history_family_member_row);
		familyMemberInput = (EditText) findViewById(R.id.add_medical_history_family_member_input);
		diseaseInput = (EditText) findViewById(R.id.add_medical_history_disease_input);

		curedIcon = (ImageView) findViewById(R.id.add_medical_history_cured);
		uncuredIcon = (ImageView) findViewById(R.id.add_medical_history_uncured);

		dateRow = (LinearLayout) findViewById(R.id.add_medical_reactions_reaction_date_row);

		backButton = (ImageView) findViewById(R.id.record_add_edit_button);
		saveButton = (TextView) findViewById(R.id.record_add_save_button);
		titleText = (TextView)findViewById(R.id.record_add_title);

		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		curedIcon.setOnClickListener(cureClickListener);
		uncuredIcon.setOnClickListener(cureClickListener);

	}

	/**
	 * Type 1 requires the member and then the disease. Type 2 checks the future-date flag and then
	 * the disease. Any other type saves nothing.
	 */
	private void saveRecord(int type) {
		switch (type) {
		case 1:
			String member = familyMemberInput.getText().toString();
			String disease = diseaseInput.getText().toString();
			if (member.equals("")) {
				Toast.makeText(AddMedicalHistoryMainActivity.this, "家庭成员不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (disease.equals("")) {
				Toast.makeText(AddMedicalHistoryMainActivity.this, "疾病名称不能为空",
						Toast.LENGTH_SHORT).show();
			} else{
				// An empty id means create. Otherwise the stored object is fetched by id and
				// updated inside the callback.
				if(objectId.equals("")){
					final AVObject history = new AVObject("MedicalHistory");
					history.put("user", currentUser);
					history.put("type", "family");
					// The own-history fields are empty strings, so both kinds of record share one
					// column set.
					history.put("date", "");
					history.put("disease", "");
					history.put("isCured", "");
					history.put("familyMember", member);
					history.put("familialDisease", disease);
					
					history.saveInBackground(new FinishOnSaveCallback(this));
				}else{
					AVQuery<AVObject> historyQuery = new AVQuery<AVObject>("MedicalHistory");
					// The new member and disease are handed to the callback, because the fetch
					// finishes asynchronously after this method returns.
					historyQuery.getInBackground(objectId, new FamilyHistoryQueryCallback(this, member, disease));
				}
				
			}

			break;
		case 2:
			String selfDisease = diseaseInput.getText().toString();
			// The date is checked before the disease, so a future date is reported even when the
			// disease is empty.
			if(dateInFuture){
				Toast.makeText(AddMedicalHistoryMainActivity.this, "时间不能晚于当前",
						Toast.LENGTH_SHORT).show();
			}else if (selfDisease.equals("")) {
				Toast.makeText(AddMedicalHistoryMainActivity.this, "疾病名称不能为空",
						Toast.LENGTH_SHORT).show();
			} else {
				if(objectId.equals("")){
					final AVObject history = new AVObject("MedicalHistory");
					history.put("user", currentUser);
					history.put("type", "self");
					history.put("date", dateText);
					history.put("disease", selfDisease);
					history.put("isCured", cureStatus);
					history.put("familyMember", "");
					history.put("familialDisease", "");
					
					history.saveInBackground(new FinishSaveCallback(this));
				}else{
					AVQuery<AVObject> historyQuery = new AVQuery<AVObject>("MedicalHistory");
					// Only the disease is passed; the date and cure status stay as fields on the
					// activity.
					historyQuery.getInBackground(objectId, new SelfHistoryQueryCallback(this, selfDisease));
				}
				
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Type 1 hides the date picker and date row. Type 2 hides the family-member row and, on edit,
	 * shows the icons for the stored cure status. Other types leave every row visible.
	 */
	private void setupLayoutForType(int type) {
		switch (type) {
		case 1:
			datePicker.setVisibility(View.GONE);
			dateRow.setVisibility(View.GONE);
			if(!objectId.equals("")){
				familyMemberInput.setText(memberName);
			}
			break;
		case 2:
			familyMemberRow.setVisibility(View.GONE);
			if(!objectId.equals("")){
				if(cureStatus.equals("已治愈")){
					curedIcon.setImageResource(R.drawable.cure);
					uncuredIcon.setImageResource(R.drawable.uncure_gray);
				}else{
					curedIcon.setImageResource(R.drawable.cure_gray);
					uncuredIcon.setImageResource(R.drawable.uncure);
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.record_add_edit_button:
			finish();
			break;
		case R.id.record_add_save_button:
			saveRecord(type);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_medical_history);

		initViews();

		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		objectId = intent.getStringExtra("objectId");
		// The "objectId" extra is required, and an empty string marks a new record.
		if(!objectId.equals("")){
			memberName = intent.getStringExtra("member");
			illnessName = intent.getStringExtra("illnessName");
			cureStatus = intent.getStringExtra("isCure");
			// An own record's picker moves to its "yyyy-MM-dd" date, and its listener sets
			// dateText, so an update keeps the stored day unless the user picks another.
			if (type == 2) {
				String[] day = intent.getStringExtra("date").split("-");
				// The stored string is split on "-" into year, month and day. The month is reduced
				// by 1 for the 0-based picker, so a stored month of 05 becomes picker month 4.
				datePicker.updateDate(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1,
						Integer.parseInt(day[2]));
			}
			
			diseaseInput.setText(illnessName);
		}
		
		setupLayoutForType(type);
		// Set after any prefill, so the picker cannot move past today.
		datePicker.setMaxDate(System.currentTimeMillis());
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

}
