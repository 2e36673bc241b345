/*
 * Lists the current user's respiratory rate records and opens the add and details screens. On
 * every resume, loadRecords queries in the background the Vital objects of this user whose type is
 * "respiratoryReta" and hands the result to RespiratoryRateQueryCallback. The adapter is set up
 * over records in onCreate with kind 3. A tapped row's date, value and objectId go to
 * VitalDetailsMainActivity, and the add button starts AddVitalMainActivity with an empty objectId.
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

public class BodyDataRespiratoryRateMainActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ImageView backButton;// 返回
	ListView listView;// 列表
	TextView addButton;
	List<Contact> records = new ArrayList<Contact>();
	VitalListAdapter adapter;
	AVUser currentUser = AVUser.getCurrentUser();
	Message message = new Message();
	@SuppressLint("HandlerLeak")
	Handler handler = new RespiratoryRateHandler(this);

	private void initViews() {
		addButton = (TextView) findViewById(R.id.vital_respiratory_rate_add_button);
		backButton = (ImageView) findViewById(R.id.vital_respiratory_rate_back_button);
		listView = (ListView) findViewById(R.id.vital_respiratory_rate_list_view);
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);

	}

	private void loadRecords() {
		// Each query starts from a fresh empty records list, so results of a previous load are not
		// kept in it; the adapter was given the list present in onCreate.
		records = new ArrayList<Contact>();
		AVQuery<AVObject> recordsQuery = new AVQuery<AVObject>("Vital");
		recordsQuery.whereEqualTo("user", currentUser);
		// Has to match, letter for letter, the type string AddVitalMainActivity saves for kind 3,
		// or new records stay out of this list.
		recordsQuery.whereEqualTo("type", "respiratoryReta");
		recordsQuery.findInBackground(new RespiratoryRateQueryCallback(this));
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_body_data_respiratory_rate);
		initViews();
		adapter = new VitalListAdapter(records, this, 3);
		listView.setAdapter(adapter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		AVAnalytics.onResume(this);
		// Querying on each resume picks up records added, edited or deleted on the other screens.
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
		case R.id.vital_respiratory_rate_back_button:
			finish();
			break;
		case R.id.vital_respiratory_rate_add_button:
			Intent addIntent = new Intent(BodyDataRespiratoryRateMainActivity.this,
					AddVitalMainActivity.class);
			addIntent.putExtra("objectId", "");
			// An empty objectId asks AddVitalMainActivity for a new record, and 3 selects
			// respiratory rate.
			addIntent.putExtra("type", 3);
			startActivity(addIntent);
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Returns early for positions past the end of records, which a reload may have just
		// emptied.
		if (position >= records.size()) {
			return;
		}
		Intent intent = new Intent(BodyDataRespiratoryRateMainActivity.this,
				VitalDetailsMainActivity.class);
		// Contact fields stand in for the record: phone is the date, email the value and name the
		// objectId.
		intent.putExtra("date", records.get(position).getPhone());
		intent.putExtra("value", records.get(position).getEmail());
		intent.putExtra("objectId", records.get(position).getName());
		intent.putExtra("type", 3);
		startActivity(intent);
	}

}
