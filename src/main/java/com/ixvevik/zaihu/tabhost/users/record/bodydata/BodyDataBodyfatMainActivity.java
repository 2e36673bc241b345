/*
 * Lists the current user's body fat measurements and opens the add and detail screens. Each
 * onResume starts a background BodyMeasurement query filtered by this user and type "bodyFat", and
 * its BodyfatQueryCallback is handed this activity. Records are Contact objects used as holders:
 * phone carries the date, email the value and name the object id. The handler is a BodyfatHandler
 * built on this activity, and it and the message are package-visible fields.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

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

public class BodyDataBodyfatMainActivity extends Activity implements
		View.OnClickListener,AdapterView.OnItemClickListener {

	ImageView backButton;
	TextView addButton;
	ListView listView;
	
	BodyfatListAdapter adapter;

	@SuppressLint("HandlerLeak")
	Handler handler = new BodyfatHandler(this);
	Message message=new Message();

	AVUser currentUser = AVUser.getCurrentUser();
	
	List<Contact> records = new ArrayList<Contact>();
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.image_back_at_bodyfat_histories);
		addButton = (TextView) findViewById(R.id.button_add_bodyfat);
		listView=(ListView)findViewById(R.id.listview_bodyfat_records);
		
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		
	}

	/**
	 * Starts each load from a new empty records list. The query result goes to
	 * BodyfatQueryCallback, which is given this activity.
	 */
	private void loadRecords() {
		records=new ArrayList<Contact>();
		AVQuery<AVObject> query=new AVQuery<AVObject>("BodyMeasurement");
		query.whereEqualTo("user", currentUser);
		query.whereEqualTo("type", "bodyFat");
		query.findInBackground(new BodyfatQueryCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_back_at_bodyfat_histories:
			this.finish();
			break;
		case R.id.button_add_bodyfat:
			Intent addIntent=new Intent(this,AddMeasurementMainActivity.class);
			// The empty objectId tells AddMeasurementMainActivity to create a new record. Type 5
			// leaves only the body fat input visible there.
			addIntent.putExtra("objectId", "");
			addIntent.putExtra("type", 5);
			startActivity(addIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.actovity_bodydata_bodyfat);

		initViews();
		
		// Built once here. onResume always follows onCreate, so it triggers the first load.
		adapter=new BodyfatListAdapter(this,records,this);
		listView.setAdapter(adapter);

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

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		TCAgent.onResume(this);
		AVAnalytics.onResume(this);
		// Loading on every resume refreshes the list after the user comes back from the add or
		// detail screen.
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

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Positions at or past the end are ignored instead of throwing from get. For example, 3 is
		// ignored when records holds three items.
		if (position >= records.size()) {
			return;
		}
		Intent intent=new Intent(this,MeasurementDetailMainActivity.class);
		// The detail screen receives the date from the phone field, the value from email and the
		// object id from name.
		intent.putExtra("date", records.get(position).getPhone());
		intent.putExtra("value", records.get(position).getEmail());
		intent.putExtra("objectId", records.get(position).getName());
		// 5 is the body fat code that AddMeasurementMainActivity also uses.
		intent.putExtra("type", 5);
		startActivity(intent);
	}
}
