/*
 * Shows the user's family medical history as a list and opens screens to add an entry or view one.
 * Entries are fetched from the MedicalHistory class, filtered on user and type family, each time
 * the activity resumes. The find callback fills the shared histories list that backs the adapter.
 * Each entry is held in an Address object whose fields carry the history values, and a row click
 * copies them into intent extras for MedicalHistoryDetailActivity.
 */
package com.ixvevik.zaihu.tabhost.users.record;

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
import com.ixvevik.zaihu.model.Address;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class FamilyMedicalHistoryMainActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ImageView backButton;
	TextView addButton;
	ListView listView;

	/**
	 * Backed by the histories list object itself, so loadHistories clears that list in place
	 * rather than replacing it.
	 */
	FamilyHistoryAdapter historyAdapter;

	AVUser currentUser = AVUser.getCurrentUser();
	List<Address> histories = new ArrayList<Address>();

	Message message = new Message();
	Handler handler = new FamilyHistoryHandler(FamilyMedicalHistoryMainActivity.this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.family_medical_history_btn_back_id);
		backButton.setOnClickListener(this);
		
		addButton = (TextView) findViewById(R.id.family_medical_history_textview_add_id);
		addButton.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.family_medical_history_listview_id);
		listView.setOnItemClickListener(this);
	}

	private void loadHistories() {
		// Empties the list before each query so repeated resumes do not pile up duplicate
		// entries.
		histories.clear();
		// Notify at once so the list view does not keep rows for entries that were just removed.
		historyAdapter.notifyDataSetChanged();
		AVQuery<AVObject> allergyQuery = new AVQuery<AVObject>("MedicalHistory");
		allergyQuery.whereEqualTo("user", currentUser);
		allergyQuery.whereEqualTo("type", "family");
		allergyQuery.findInBackground(new FamilyHistoryFindCallback(
				FamilyMedicalHistoryMainActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.family_medical_history_btn_back_id:
			finish();
			break;
		case R.id.family_medical_history_textview_add_id:
			Intent intent = new Intent(FamilyMedicalHistoryMainActivity.this,
					AddMedicalHistoryMainActivity.class);
			// Type 1 and an empty objectId are what this screen passes when adding a new family
			// entry.
			intent.putExtra("type", 1);
			intent.putExtra("objectId", "");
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
		setContentView(R.layout.family_medical_history_main);

		initViews();

		// The adapter is created in onCreate, which runs before the first onResume, so
		// loadHistories always finds it set.
		historyAdapter = new FamilyHistoryAdapter(FamilyMedicalHistoryMainActivity.this,
				histories, FamilyMedicalHistoryMainActivity.this);
		listView.setAdapter(historyAdapter);
		historyAdapter.notifyDataSetChanged();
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

		// Reloading on every resume also picks up entries added or changed on the screens opened
		// from here.
		loadHistories();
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 响应ListView中Item的点击事件。
		Intent intent = new Intent(FamilyMedicalHistoryMainActivity.this,
				MedicalHistoryDetailActivity.class);
		// Type 1 matches the value passed on the add path.
		intent.putExtra("type", 1);
		// Address fields map to history values here: phone to date, name to objectId, country to
		// illnessName, zipCode to member and city to isCure. Position indexes histories, so it
		// must line up with the adapter's rows.
		intent.putExtra("date", histories.get(position).getPhone());
		intent.putExtra("objectId", histories.get(position).getName());
		intent.putExtra("illnessName", histories.get(position).getCountry());
		intent.putExtra("member", histories.get(position).getZipCode());
		intent.putExtra("isCure", histories.get(position).getCity());
		startActivity(intent);
	}
}
