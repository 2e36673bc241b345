/*
 * Runs a keyword search and shows its results in one of two lists, chosen by the from extra: the
 * grouped ExpandableListView when from is -1, or the flat suggestion ListView otherwise.
 * searchDrug hands a KeywordSearchTask to the executor from ExecutorHolder, and
 * SearchResultHandler then updates the results or suggestions views and dismisses progressDialog.
 * A new search from the box also shifts the same three history slots that SearchDrugActivity keeps
 * in the config preferences.
 */
package com.ixvevik.zaihu.tabhost.drug.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.DialogHelper;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.ixvevik.zaihu.tools.ExecutorHolder;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class SearchResultMainActivity extends Activity implements
		OnClickListener {
	ClearEditText searchInput;
	ImageView searchButton, backButton;
	ExpandableListView resultExpandList;
	ListView resultList;
	ImageView emptyImage;

	/**
	 * Read by the handler and by expandAll; its keys drug and dictionary are the ones
	 * SearchResultAdapter looks up.
	 */
	Map<String, List<String>> results = new HashMap<String, List<String>>();
	Handler handler = new SearchResultHandler(SearchResultMainActivity.this);;
	Message message = new Message();

	String recentQuery1 = "", recentQuery2 = "", recentQuery3 = "";
	SharedPreferences preferences;
	ArrayAdapter<String> suggestAdapter;
	SearchResultAdapter resultAdapter;
	String[] suggestions;
	private OnItemClickListener suggestClickListener = new ResultItemClickListener(
			SearchResultMainActivity.this);

	Dialog progressDialog;
	/**
	 * Copied from the intent's from extra, -1 when absent; it selects the visible list and what a
	 * suggestion tap opens.
	 */
	int from;

	private void bindViews() {
		searchButton = (ImageView) findViewById(R.id.search_button_view);
		searchButton.setOnClickListener(this);
		emptyImage = (ImageView) findViewById(R.id.search_drug_result_empty_view);
		searchInput = (ClearEditText) findViewById(R.id.input_search_query_view);
		backButton = (ImageView) findViewById(R.id.back_button_href);
		backButton.setOnClickListener(this);
		resultExpandList = (ExpandableListView) findViewById(R.id.result_expandable_list_view);
		resultList = (ListView) findViewById(R.id.drug_result_suggest_list_view);

		Intent intent = getIntent();
		String drugName = intent.getStringExtra("drugname");
		searchInput.setText(drugName);
		from = intent.getIntExtra("from", -1);
		if (from == -1)
			resultList.setVisibility(View.GONE);
		else {
			resultExpandList.setVisibility(View.GONE);
		}
		// The search starts before the adapters exist; handler messages run on the main thread
		// only after onCreate returns, by which point both adapters are set.
		searchDrug(drugName);
		resultAdapter = new SearchResultAdapter(this, results);
		resultExpandList.setAdapter(resultAdapter);
		// A null indicator removes the expand arrow; groups are opened by expandAll, and group
		// taps are consumed by GroupClickListener.
		resultExpandList.setGroupIndicator(null);
		resultExpandList.setOnGroupClickListener(new GroupClickListener(
				SearchResultMainActivity.this));
		resultExpandList.setOnChildClickListener(resultAdapter);
		suggestAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1);
		resultList.setAdapter(suggestAdapter);
		resultList.setOnItemClickListener(suggestClickListener);
	}

	final void expandAll() {
		// Uses the number of entries in results as the group count; for example, a map with drug
		// and dictionary keys expands groups 0 and 1, and an empty map expands nothing.
		if (resultExpandList == null || results.size() <= 0)
			return;
		int count = results.size();
		for (int i = 0; i < count; i++) {
			resultExpandList.expandGroup(i);
		}
	}

	/**
	 * Same slot shift as in SearchDrugActivity, using the values currently stored, but it
	 * does not check for duplicates.
	 */
	private void saveHistory() {
		recentQuery1 = preferences.getString("searchHistory1", "");
		recentQuery2 = preferences.getString("searchHistory2", "");
		Editor editor = preferences.edit();
		editor.putString("searchHistory3", recentQuery2);
		editor.putString("searchHistory2", recentQuery1);
		editor.commit();
	}

	public void searchDrug(String name) {
		// Each search stores a new dialog here, and that is the one the handler dismisses.
		progressDialog = DialogHelper.createDialog(SearchResultMainActivity.this);
		KeywordSearchTask task = new KeywordSearchTask(
				SearchResultMainActivity.this, name);
		ExecutorHolder.getExecutor().execute(task);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button_href:
			finish();
			break;
		case R.id.search_button_view:
			if (searchInput.getText().toString().equals("")) {
				Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
			} else {
				// The search runs first, then the history shift; slot 1 is written after the shift
				// so the old slot 1 moves to slot 2.
				searchDrug(searchInput.getText().toString());
				saveHistory();
				Editor editor = preferences.edit();
				editor.putString("searchHistory1", searchInput.getText()
						.toString());
				editor.commit();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_result_main);

		bindViews();
		// preferences is read only by onClick, which cannot run before onCreate finishes.
		preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		recentQuery1 = preferences.getString("searchHistory1", "");
		recentQuery2 = preferences.getString("searchHistory2", "");
		recentQuery3 = preferences.getString("searchHistory3", "");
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
