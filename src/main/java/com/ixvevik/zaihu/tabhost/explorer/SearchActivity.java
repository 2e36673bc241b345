/*
 * Lets the user search drugs by typed text, by one of ten keyword tags or by a past query, and
 * keeps the last three distinct typed queries in the "config" shared preferences under
 * searchHistory1 (newest) to searchHistory3. Every search opens SearchResultMainActivity with the
 * term as "drugname" and "from" set to 2. After any change to the stored history, loadHistory
 * rebuilds historyItems from the preferences and posts message 0 to SearchHandler, which puts a
 * new adapter on the list. prefs must be set before loadHistory runs.
 */
package com.ixvevik.zaihu.tabhost.explorer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.drug.search.SearchResultMainActivity;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends Activity implements OnClickListener, OnItemClickListener{
	
	ClearEditText searchInput;
	ImageView backButton;
	ImageView searchButton;

	TextView keywordTag1;
	TextView keywordTag2;
	TextView keywordTag3;
	TextView keywordTag4;
	TextView keywordTag5;
	TextView keywordTag6;
	TextView keywordTag7;
	TextView keywordTag8;
	TextView keywordTag9;
	TextView keywordTag10;
	
	HistoryAdapter historyAdapter;
	ListView historyList;
    TextView clearHistoryButton;
    SharedPreferences prefs;
    /**
     * These three copies mirror the stored slots as of the last loadHistory; saveHistory and the
     * duplicate check read them, so they must be current before a search.
     */
    String firstHistory = "";
    String secondHistory = "";
    String thirdHistory = "";
    
    /**
     * One message instance is held for the next send; loadHistory replaces it after each send.
     */
    Message message = new Message();
    @SuppressLint("HandlerLeak")
	final Handler handler= new SearchHandler(this);
    List<Map<String, Object>> historyItems;
    OnClickListener keywordListener = new KeywordClickListener(this);

	private void bindViews(){
		backButton = (ImageView) this.findViewById(R.id.title_back);
		backButton.setOnClickListener(this);
		searchInput = (ClearEditText) this.findViewById(R.id.searcher_search_key);
		searchButton = (ImageView) this.findViewById(R.id.searcher_search_btn);
		searchButton.setOnClickListener(this);
		
		historyList = (ListView) this.findViewById(R.id.searcher_history_list);
		clearHistoryButton = (TextView) this.findViewById(R.id.explore_clear_history);
		clearHistoryButton.setOnClickListener(this);
		historyList.setOnItemClickListener(this);
		
		keywordTag7 = (TextView) this.findViewById(R.id.searcher_keyword_tag7);
		keywordTag8 = (TextView) this.findViewById(R.id.searcher_keyword_tag8);
		keywordTag9 = (TextView) this.findViewById(R.id.searcher_keyword_tag9);
		keywordTag10 = (TextView) this.findViewById(R.id.searcher_keyword_tag10);
		
		keywordTag4 = (TextView) this.findViewById(R.id.searcher_keyword_tag4);
		keywordTag5 = (TextView) this.findViewById(R.id.searcher_keyword_tag5);
		keywordTag6 = (TextView) this.findViewById(R.id.searcher_keyword_tag6);
		
		keywordTag1 = (TextView) this.findViewById(R.id.searcher_keyword_tag1);
		keywordTag2 = (TextView) this.findViewById(R.id.searcher_keyword_tag2);
		keywordTag3 = (TextView) this.findViewById(R.id.searcher_keyword_tag3);
		
		keywordTag7.setOnClickListener(keywordListener);
		keywordTag8.setOnClickListener(keywordListener);
		keywordTag9.setOnClickListener(keywordListener);
		keywordTag10.setOnClickListener(keywordListener);
		
		keywordTag4.setOnClickListener(keywordListener);
		keywordTag5.setOnClickListener(keywordListener);
		keywordTag6.setOnClickListener(keywordListener);

		keywordTag1.setOnClickListener(keywordListener);
		keywordTag2.setOnClickListener(keywordListener);
		keywordTag3.setOnClickListener(keywordListener);
	}
	
	/**
	 * Shifts the stored history down one slot to free searchHistory1, dropping the old third
	 * entry: with A, B, C stored, slots 2 and 3 become A and B, and the caller then writes the new
	 * query to slot 1. It shifts the in-memory copies, not the values currently in the
	 * preferences.
	 */
	private void saveHistory() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("searchHistory3", secondHistory);
		editor.putString("searchHistory2", firstHistory);
        editor.commit();
	}
	
	private void loadHistory() {
		// A new list is built on each call, so an adapter holding the old list would not see the
		// change; this is why the handler creates a new adapter.
		historyItems = new ArrayList<Map<String, Object>>();
        firstHistory = prefs.getString("searchHistory1", "");
        secondHistory = prefs.getString("searchHistory2", "");
        thirdHistory = prefs.getString("searchHistory3", "");
		// Empty slots are skipped, so the list has zero to three rows in slot order, newest first.
		if(!firstHistory.equals("")){
			Map<String, Object> historyItem = new HashMap<String, Object>();
			historyItem.put("drugname", firstHistory);
			historyItems.add(historyItem);
		}
		if(!secondHistory.equals("")){
			Map<String, Object> historyItem = new HashMap<String, Object>();
			historyItem.put("drugname", secondHistory);
			historyItems.add(historyItem);
		}
		if(!thirdHistory.equals("")){
			Map<String, Object> historyItem = new HashMap<String, Object>();
			historyItem.put("drugname", thirdHistory);
			historyItems.add(historyItem);
		}
		
        message.what = 0x0;
        handler.sendMessage(message);
        // A Message cannot be sent again while it is still queued, so a fresh one is obtained for
        // the next call.
        message = handler.obtainMessage();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.searcher_search_btn:
			if (searchInput.getText().toString().equals("")) {
				Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
			} else {
				// Only a query that differs from all three slots is stored. Repeating a past query
				// neither duplicates it nor moves it to the top, but the search still runs. With
				// A, B, C stored, searching D leaves D, A, B.
				if (!searchInput.getText().toString().equals(firstHistory)&&
						!searchInput.getText().toString().equals(secondHistory)&&
						!searchInput.getText().toString().equals(thirdHistory)){
						saveHistory();
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("searchHistory1", searchInput.getText().toString());
						editor.commit();
					loadHistory();
				}
				intent = new Intent(this,SearchResultMainActivity.class);
				intent.putExtra("drugname",searchInput.getText().toString());
				intent.putExtra("from", 2);
				startActivity(intent);
				// The field is cleared after the search starts, so it is empty when the user
				// returns.
				searchInput.setText("");
			}
			break;
		case R.id.explore_clear_history:
			// 清空快速搜索历史
			SharedPreferences.Editor editor = prefs.edit();
			// Empty strings equal the default that loadHistory skips, so every history row
			// disappears.
			editor.putString("searchHistory1", "");
			editor.putString("searchHistory2", "");
			editor.putString("searchHistory3", "");
			editor.commit();
			loadHistory();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_drug_quick_search);
		bindViews();

		// Mode 0 is private mode. prefs is assigned here because loadHistory, called next, reads
		// it.
		prefs = getSharedPreferences("config", 0);
		// loadHistory posts its message before the adapter below exists. The handler runs after
		// onCreate returns and installs another adapter over the same list.
		loadHistory();
		historyAdapter = new HistoryAdapter(this, historyItems,this);
		historyList.setAdapter(historyAdapter);  
	    historyAdapter.notifyDataSetChanged();  
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this,SearchResultMainActivity.class);
		// Positions index historyItems directly, the same list the current adapter was built from.
		intent.putExtra("drugname",historyItems.get(position).get("drugname").toString());
		intent.putExtra("from", 2);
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
