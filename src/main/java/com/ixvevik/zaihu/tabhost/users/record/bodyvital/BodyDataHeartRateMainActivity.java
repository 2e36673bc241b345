/*
 * Lists the current user's heart rate records and opens the add and details screens. loadRecords
 * runs on every resume and queries, in the background, Vital objects for this user with type
 * "heartRate", passing the result to HeartRateQueryCallback. The adapter is built over records in
 * onCreate with kind 2. A row tap sends the row's date, value and objectId to
 * VitalDetailsMainActivity, and the add button opens AddVitalMainActivity with an empty objectId.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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

public class BodyDataHeartRateMainActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ImageView backButton;// 返回
	ListView listView;// 列表
	TextView addButton;
	List<Contact> records = new ArrayList<Contact>();
	VitalListAdapter adapter;
	AVUser currentUser = AVUser.getCurrentUser();
	Message message = new Message();
	@SuppressLint("HandlerLeak")
	Handler handler = new HeartRateHandler(this);
	
	
	private void initViews() {
		addButton = (TextView) findViewById(R.id.vital_heart_rate_add_button);
		backButton = (ImageView) findViewById(R.id.vital_heart_rate_back_button);
		listView = (ListView) findViewById(R.id.vital_heart_rate_list_view);
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);

	}

	private void loadRecords() {
		// A new empty list replaces records before every query, so earlier results are not kept in
		// it; the adapter got the list that existed in onCreate.
		records = new ArrayList<Contact>();
		AVQuery<AVObject> recordsQuery = new AVQuery<AVObject>("Vital");
		recordsQuery.whereEqualTo("user", currentUser);
		// Must equal the type string AddVitalMainActivity stores for kind 2.
		recordsQuery.whereEqualTo("type", "heartRate");
		recordsQuery.findInBackground(new HeartRateQueryCallback(this));
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_body_date_heart_rate);
		initViews();
		adapter = new VitalListAdapter(records, this, 2);
		listView.setAdapter(adapter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		AVAnalytics.onResume(this);
		// Reloading here brings in changes made on the add, edit or delete screens.
		loadRecords();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		AVAnalytics.onPause(this);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vital_heart_rate_back_button:
			finish();
			break;
		case R.id.vital_heart_rate_add_button:
			Intent addIntent = new Intent(BodyDataHeartRateMainActivity.this,
					AddVitalMainActivity.class);
			// An empty objectId means create, and 2 selects heart rate.
			addIntent.putExtra("objectId", "");
			addIntent.putExtra("type", 2);
			startActivity(addIntent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Skips taps beyond the entries in records, for example right after a reload has emptied
		// it.
		if (position >= records.size()) {
			return;
		}
		Intent intent = new Intent(BodyDataHeartRateMainActivity.this,
				VitalDetailsMainActivity.class);
		// Contact fields are reused: phone holds the date, email the value and name the objectId.
		intent.putExtra("date", records.get(position).getPhone());
		intent.putExtra("value", records.get(position).getEmail());
		intent.putExtra("objectId", records.get(position).getName());
		intent.putExtra("type", 2);
		startActivity(intent);
	}

}
