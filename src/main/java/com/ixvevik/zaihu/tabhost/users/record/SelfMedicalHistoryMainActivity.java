/*
 * Lists the signed-in user's own medical history records and opens screens to add or view one. The
 * list reloads on every onResume: historyItems is cleared, the adapter is told, and a background
 * query for MedicalHistory rows of type "self" hands its results to HistoryQueryCallback. Before
 * the page closes by its back button or back key, the name, phone and address of each item are
 * written as a JSON array of arrays through AppPreferences.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Address;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class SelfMedicalHistoryMainActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	ImageView backButton;
	TextView addButton;
	ListView historyList;
	HistoryAdapter adapter;

	/**
	 * Read once when the activity object is created, so a later change of signed-in user is not
	 * seen by this instance.
	 */
	AVUser currentUser = AVUser.getCurrentUser();
	/**
	 * Shared with HistoryAdapter in onCreate; loadHistory clears it in place, so the adapter keeps
	 * seeing the same list object.
	 */
	List<Address> historyItems = new ArrayList<Address>();
	Message pendingMessage = new Message();
	@SuppressLint("HandlerLeak")
	Handler handler = new RecordSortHandler(this);

	// 绑定相关视图
	private void bindViews() {
		this.backButton = (ImageView) findViewById(R.id.self_ill_main_back_button);
		this.backButton.setOnClickListener(this);

		this.addButton = (TextView) findViewById(R.id.self_ill_main_add);
		this.addButton.setOnClickListener(this);

		this.historyList = (ListView) findViewById(R.id.self_ill_main_list);
		this.historyList.setOnItemClickListener(this);
	}

	// 读取历史纪录
	private void loadHistory() {
		// Clearing and notifying before the query empties the screen while it runs, so rows from
		// the previous load are not kept.
		this.historyItems.clear();
		adapter.notifyDataSetChanged();
		AVQuery<AVObject> addressQuery = new AVQuery<AVObject>("MedicalHistory");
		addressQuery.whereEqualTo("user", this.currentUser);
		addressQuery.whereEqualTo("type", "self");
		addressQuery.findInBackground(new HistoryQueryCallback(this));
	}

	@Override
	public void onClick(View v) {
		JSONArray json;
		switch (v.getId()) {
			case R.id.self_ill_main_back_button :
				// Example: two items give [[name1,phone1,address1],[name2,phone2,address2]]; an
				// empty list stores "[]".
				json = new JSONArray();
				for (int i = 0; i < historyItems.size(); i++) {
					JSONArray resultJson = new JSONArray();
					resultJson.add(historyItems.get(i).getName());
					resultJson.add(historyItems.get(i).getPhone());
					resultJson.add(historyItems.get(i).getAddress());
					json.add(resultJson);
				}
				AppPreferences.getInstance(this).setHistor(json.toString());
				finish();
				break;
			case R.id.self_ill_main_add :
				Intent intent = new Intent(SelfMedicalHistoryMainActivity.this,
						AddMedicalHistoryMainActivity.class);
				// Type 2 and an empty objectId go to the add screen; the new record appears when
				// onResume reloads the list.
				intent.putExtra("type", 2);
				intent.putExtra("objectId", "");
				startActivity(intent);
				break;
			default :
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_self_ill_main);

		bindViews();
		// Built after bindViews so historyList exists, and before onResume first calls
		// loadHistory, which notifies it.
		adapter = new HistoryAdapter(this, this.historyItems, this);
		this.historyList.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each extra comes from a fixed Address field: date from phone, objectId from name,
		// illnessName from address, member from zip code, isCure from city.
		Intent intent = new Intent(SelfMedicalHistoryMainActivity.this,
				MedicalHistoryDetailActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("date", historyItems.get(position).getPhone());
		intent.putExtra("objectId", historyItems.get(position).getName());
		intent.putExtra("illnessName", historyItems.get(position).getAddress());
		intent.putExtra("member", historyItems.get(position).getZipCode());
		intent.putExtra("isCure", historyItems.get(position).getCity());
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same serialization as the back button; the key then goes to super, which for back
		// finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			JSONArray json = new JSONArray();
			for (int i = 0; i < historyItems.size(); i++) {
				JSONArray resultJson = new JSONArray();
				resultJson.add(historyItems.get(i).getName());
				resultJson.add(historyItems.get(i).getPhone());
				resultJson.add(historyItems.get(i).getAddress());
				json.add(resultJson);
			}
			AppPreferences.getInstance(this).setHistor(json.toString());
		}
		return super.onKeyDown(keyCode, event);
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
		// Reloading here covers both the first display and returns from the add and detail
		// screens.
		loadHistory();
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
