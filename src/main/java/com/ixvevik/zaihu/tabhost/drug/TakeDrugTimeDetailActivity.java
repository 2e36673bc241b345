/*
 * Read-only screen for one dose schedule passed in by intent: a start date, a schedule line and a
 * frequency line built from short codes, and a list of time, quantity and unit rows. onCreate
 * finds the views, loadIntentData fills the texts and dataList, and only then is a TakeTimeAdapter
 * attached over that list, so the rows already exist when the list first draws.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeDrugTimeDetailActivity extends Activity {
	ImageView backButton;
	TextView startDateText, scheduleText, frequencyText, remarkText;
	ListView timeList;
	TakeTimeAdapter timeAdapter;
	List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.view_notification_detail_back_imageview);
		frequencyText = (TextView) findViewById(R.id.view_notification_time_frequency_textview);
		scheduleText = (TextView) findViewById(R.id.view_notification_time_schedule_textview);
		startDateText = (TextView) findViewById(R.id.view_notification_time_startdate_textview);
		remarkText = (TextView) findViewById(R.id.view_notification_time_remark_textview);
		timeList = (ListView) findViewById(R.id.view_notification_time_listView);
		backButton.setOnClickListener(new FinishClickListener(
				TakeDrugTimeDetailActivity.this));
	}

	/**
	 * The intent must carry "schedule" and "frequency" strings and the three lists, because each
	 * is dereferenced without a null check.
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		startDateText.setText(intent.getStringExtra("startDate"));
		ArrayList<String> quantityList = intent
				.getStringArrayListExtra("quantitys");
		ArrayList<String> timeList = intent.getStringArrayListExtra("times");
		ArrayList<String> unitList = intent.getStringArrayListExtra("units");
		// Tested in order: S21 and A must match exactly, and the rest match by the letter they
		// contain, with E tried before C. For example, "E8" shows "每天8服用", "C5" shows "连续5天", and
		// a code with neither letter shows "单次".
		if (intent.getStringExtra("schedule").equals("S21")) {
			scheduleText.setText("特殊周期：21+7");
		} else if (intent.getStringExtra("schedule").equals("A")) {
			scheduleText.setText("每天服用");
		} else if (intent.getStringExtra("schedule").contains("E")) {
			String content = intent.getStringExtra("schedule")
					.replace("E", "");
			scheduleText.setText("每天" + content + "服用");
		} else if (intent.getStringExtra("schedule").contains("C")) {
			String content = intent.getStringExtra("schedule")
					.replace("C", "");
			scheduleText.setText("连续" + content + "天");
		} else {
			scheduleText.setText("单次");
		}
		// Only the matched letter is stripped, so "D3" shows "一天3次" and "E6" shows "每隔6小时/次". A
		// code containing neither D nor E shows "顿服".
		if (intent.getStringExtra("frequency").contains("D")) {
			String content = intent.getStringExtra("frequency")
					.replace("D", "");
			frequencyText.setText("一天" + content + "次");
		} else if (intent.getStringExtra("frequency").contains("E")) {
			String content = intent.getStringExtra("frequency")
					.replace("E", "");
			frequencyText.setText("每隔" + content + "小时/次");
		} else {
			frequencyText.setText("顿服");
		}
		// quantityList decides the row count, and times and units are read at the same index, so
		// both must be at least as long; three quantities, for example, need three times and three
		// units. Each row map uses the keys quantity, time and unit.
		for (int i = 0; i < quantityList.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("quantity", quantityList.get(i));
			map.put("time", timeList.get(i));
			map.put("unit", unitList.get(i));
			dataList.add(map);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_take_drug_time_detail);
		initViews();
		loadIntentData();
		// Attached only after loadIntentData, so the adapter wraps a dataList that is already
		// filled.
		timeAdapter = new TakeTimeAdapter(this, dataList, this);
		timeList.setAdapter(timeAdapter);
		timeAdapter.notifyDataSetChanged();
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
