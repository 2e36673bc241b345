/*
 * Shows one medical-history record handed over in Intent extras and lets the user edit or delete
 * it. onCreate reads "type", "objectId" and "illnessName", plus the extras for that type: member
 * for 1, isCure and date for 2. updateViewsByType then sets which rows show. Edit sends the same
 * values to AddMedicalHistoryMainActivity and closes this screen. The more button opens a dialog
 * whose listeners get this activity, and deleteRecord removes the record by objectId in the
 * background.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

public class MedicalHistoryDetailActivity extends Activity implements
		OnClickListener {

	ImageView backButton;
	TextView editButton;
	TextView moreButton;
	LinearLayout memberLayout;
	TextView isCureText;
	LinearLayout isCureLayout;
	TextView illnessNameText;
	LinearLayout dateLayout;
	TextView memberText;
	LinearLayout memberInfoLayout;
	TextView dateText;

	String date;
	String objectId;
	String illnessName;
	String member;
	String isCure;

	Dialog moreDialog;

	/**
	 * 0 when the extra is absent; only 1 and 2 change the view or select extra fields.
	 */
	int type = 0;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.medical_history_details_btn_back);
		editButton = (TextView) findViewById(R.id.medical_history_details_btn_edit);
		moreButton = (TextView) findViewById(R.id.medical_history_details_btn_more);
		memberLayout = (LinearLayout) findViewById(R.id.medical_history_details_member_layout);
		isCureText = (TextView) findViewById(R.id.medical_history_details_iscure_text);
		isCureLayout = (LinearLayout) findViewById(R.id.medical_history_details_iscure_layout);
		illnessNameText = (TextView) findViewById(R.id.medical_history_details_name);
		dateLayout = (LinearLayout) findViewById(R.id.medical_history_details_genetic_date_layout);
		memberText = (TextView) findViewById(R.id.medical_history_details_genetic_member);
		memberInfoLayout = (LinearLayout) findViewById(R.id.medical_history_details_member_info);
		dateText = (TextView) findViewById(R.id.medical_history_details_genetic_date);
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	/**
	 * Type 1 hides both member rows and type 2 hides the date row; texts are still set from the
	 * fields read for that type, and any other type leaves the layout as loaded.
	 */
	private void updateViewsByType(int type) {
		switch (type) {
		case 1:
			memberLayout.setVisibility(View.GONE);
			memberInfoLayout.setVisibility(View.GONE);
			memberText.setText(member);
			break;
		case 2:
			dateLayout.setVisibility(View.GONE);
			dateText.setText(date);
			isCureText.setText(isCure);
			break;
		default:
			break;

		}
	}

	/**
	 * Matches MedicalHistory rows whose objectId equals id and deletes every match in the
	 * background; DeleteHistoryCallback, built with this activity, receives the outcome.
	 */
	void deleteRecord(String id) 
	{
		AVQuery<AVObject> historyQuery = new AVQuery<AVObject>("MedicalHistory");
		historyQuery.whereEqualTo("objectId", id);
		historyQuery.deleteAllInBackground(new DeleteHistoryCallback(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.medical_history_details_btn_back) {
			finish();
		} else if (v.getId() == R.id.medical_history_details_btn_more) {
			View view = (View) this.getLayoutInflater().inflate(
					R.layout.favorite_del, null);
			// A new dialog is made on each tap from the favorite_del layout: btn_take_photo gets
			// the cancel listener and btn_open_local the delete listener.
			moreDialog = new Dialog(this, R.style.dialog);
			moreDialog.setContentView(view);
			moreDialog.findViewById(R.id.btn_take_photo).setOnClickListener(
					new MedicalHistoryCancelListener(this));
			moreDialog.findViewById(R.id.btn_open_local).setOnClickListener(
					new DeleteHistoryClickListener(this));

			moreDialog.show();
		} else if (v.getId() == R.id.medical_history_details_btn_edit) {
			// All five values and the type are passed along, including those left null for this
			// type; finish() keeps this screen off the back stack.
			Intent i = new Intent(MedicalHistoryDetailActivity.this,
					AddMedicalHistoryMainActivity.class);

			i.putExtra("date", date);
			i.putExtra("illnessName", illnessName);
			i.putExtra("member", member);
			i.putExtra("objectId", objectId);
			i.putExtra("isCure", isCure);
			i.putExtra("type", type);

			startActivity(i);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_medical_history_detail);
		initViews();

		Intent i = getIntent();
		// Read before updateViewsByType, which relies on type and on the fields filled for it.
		type = i.getIntExtra("type", 0);
		objectId = i.getStringExtra("objectId");

		if (type == 1) {
			member = i.getStringExtra("member");
		} else if (type == 2) {
			isCure = i.getStringExtra("isCure");
			date = i.getStringExtra("date");
		}
		illnessName = i.getStringExtra("illnessName");

		updateViewsByType(type);
		illnessNameText.setText(illnessName);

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
