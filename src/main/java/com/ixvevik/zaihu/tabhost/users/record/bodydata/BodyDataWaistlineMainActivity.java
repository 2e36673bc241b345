/*
 * Lists the current user's waistline measurements, newest first, and opens the add or detail
 * screen for them. Each onResume starts a BodyMeasurement query. Its WaistlineFindCallback appends
 * rows to records and then posts a message to WaistlineHandler, which sorts the list and sets a
 * new WaistlineAdapter. The activity, the callback and the handler all share records. It is
 * replaced with a fresh list before every query, so a reload does not duplicate rows.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Contact;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class BodyDataWaistlineMainActivity extends Activity implements OnClickListener,
															OnItemClickListener{
	
	ImageView backButton;
	TextView addButton;
	ListView listView;
	WaistlineAdapter adapter;
	/**
	 * This is read once, when the activity is constructed, so a user change during the activity's
	 * life is not picked up.
	 */
	AVUser currentUser = AVUser.getCurrentUser();
	List<Contact> records = new ArrayList<Contact>();
	/**
	 * The find callback sends this message and then replaces it, because a Message that has been
	 * sent cannot be sent again.
	 */
	Message message = new Message();
	@SuppressLint("HandlerLeak")
	Handler handler = new WaistlineHandler(this);
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.body_data_waistline_main_act_lv);
		listView.setOnItemClickListener(this);
		backButton = (ImageView) findViewById(R.id.body_data_waistline_main_act_back_iv);
		addButton = (TextView) findViewById(R.id.body_data_waistline_main_act_add_tv);
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	private void loadRecords(){
		// The current adapter keeps the old list until the handler installs a new adapter, so the
		// old rows stay visible while the query runs.
		records = new ArrayList<Contact>();
		AVQuery<AVObject> query = new AVQuery<AVObject>("BodyMeasurement");
		query.whereEqualTo("user", currentUser);
		query.whereEqualTo("type", "waistline");
		query.findInBackground(new WaistlineFindCallback(this));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.body_data_waistline_main_act_back_iv:
			finish();
			break;
		case R.id.body_data_waistline_main_act_add_tv:
			Intent intent = new Intent(BodyDataWaistlineMainActivity.this, AddMeasurementMainActivity.class);
			intent.putExtra("objectId", "");
			// Type 3 matches the waistline code in MeasurementDetailMainActivity's type field.
			intent.putExtra("type", 3);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.body_data_waistline_main_activity);
		initViews();
		// The adapter starts on the still-empty records list. WaistlineHandler replaces it once
		// the query returns.
		adapter = new WaistlineAdapter(this, records, this);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// While a reload is pending the list may not yet hold the rows shown.
		if (position < 0 || position >= records.size()) {
			return;
		}
		Intent intent = new Intent(this, MeasurementDetailMainActivity.class);
		// The Contact fields carry measurement data as WaistlineFindCallback fills them: phone
		// holds the date, email the value and name the objectId.
		intent.putExtra("date", records.get(position).getPhone());
		intent.putExtra("value", records.get(position).getEmail());
		intent.putExtra("objectId", records.get(position).getName());
		intent.putExtra("type", 3);
		startActivity(intent);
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
		// Reloading here refreshes the list after the user returns from the add or detail screen.
		loadRecords();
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
