/*
 * Drives the drug search entry screen, with a query box, up to three recent searches and eleven
 * hot-word shortcuts. Recent searches live in three SharedPreferences slots, newest in slot 1. A
 * new search shifts the older slots down, and loadHistory rebuilds the list that SearchDrugHandler
 * then rebinds. The from extra picks the flow: with 2, picks open AddDrugNameActivity and its
 * result is forwarded to this screen's caller; otherwise they open SearchResultMainActivity.
 */
package com.ixvevik.zaihu.tabhost.drug.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.drug.AddDrugNameActivity;
import com.ixvevik.zaihu.tabhost.users.FavoriteMainActivity;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDrugActivity extends Activity implements OnClickListener,
		OnItemClickListener {
	ClearEditText searchInput;
	ImageView searchButton, backButton;
	TextView clearHistoryView;
	ListView historyList;
	HistoryAdapter historyAdapter;
	LinearLayout favoriteLayout;

	/**
	 * Copied from the from extra, -1 when absent; 2 selects the add-drug flow, and every other
	 * value is passed on to the results screen.
	 */
	int sourceMode;
	/**
	 * One map per non-empty history slot, keyed "drugname", in slot order, so index 0 is the
	 * newest search.
	 */
	List<Map<String, Object>> historyItems;

	TextView hotWord1, hotWord2, hotWord3, hotWord4, hotWord5, hotWord6,
			hotWord7, hotWord8, hotWord9, hotWord10, hotWord11;
	/**
	 * In-memory copies of history slots 1 to 3 as last read by loadHistory; saveHistory and the
	 * duplicate check use these, not fresh reads.
	 */
	String recentQuery1 = "", recentQuery2 = "", recentQuery3 = "";
	SharedPreferences preferences;

	/**
	 * Created with the activity on the main thread, so queued history refreshes run after the
	 * current callback returns.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SearchDrugHandler(SearchDrugActivity.this);

	/**
	 * One listener shared by all eleven hot-word views; it reads the tapped view's text.
	 */
	OnClickListener hotWordClickListener = new SearchDrugClickListener(
			SearchDrugActivity.this);

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.back_button_href);
		backButton.setOnClickListener(this);
		searchInput = (ClearEditText) findViewById(R.id.input_search_query_view);
		searchButton = (ImageView) findViewById(R.id.search_button_view);
		searchButton.setOnClickListener(this);
		historyList = (ListView) findViewById(R.id.search_history_list_view);
		favoriteLayout = (LinearLayout) findViewById(R.id.favorite_nearby_pharmacy_layout_view);
		favoriteLayout.setOnClickListener(this);
		clearHistoryView = (TextView) findViewById(R.id.clear_search_history_view);
		clearHistoryView.setOnClickListener(this);
		historyList.setOnItemClickListener(this);
		hotWord1 = (TextView) findViewById(R.id.hot_word_one);
		hotWord2 = (TextView) findViewById(R.id.hot_word_two);
		hotWord3 = (TextView) findViewById(R.id.hot_word_three);
		hotWord4 = (TextView) findViewById(R.id.hot_word_four);
		hotWord5 = (TextView) findViewById(R.id.hot_word_five);
		hotWord6 = (TextView) findViewById(R.id.hot_word_six);
		hotWord7 = (TextView) findViewById(R.id.hot_word_seven);
		hotWord8 = (TextView) findViewById(R.id.hot_word_eight);
		hotWord9 = (TextView) findViewById(R.id.hot_word_nine);
		hotWord10 = (TextView) findViewById(R.id.hot_word_ten);
		hotWord11 = (TextView) findViewById(R.id.hot_word_elevn);
		hotWord1.setOnClickListener(hotWordClickListener);
		hotWord2.setOnClickListener(hotWordClickListener);
		hotWord3.setOnClickListener(hotWordClickListener);
		hotWord4.setOnClickListener(hotWordClickListener);
		hotWord5.setOnClickListener(hotWordClickListener);
		hotWord6.setOnClickListener(hotWordClickListener);
		hotWord7.setOnClickListener(hotWordClickListener);
		hotWord8.setOnClickListener(hotWordClickListener);
		hotWord9.setOnClickListener(hotWordClickListener);
		hotWord10.setOnClickListener(hotWordClickListener);
		hotWord11.setOnClickListener(hotWordClickListener);
	}

	/**
	 * Moves slot 1 to slot 2 and slot 2 to slot 3, dropping the old slot 3; slot 1 is left for the
	 * caller to overwrite. It relies on recentQuery1 and recentQuery2 still holding the stored
	 * values.
	 */
	private void saveHistory() {
		Editor editor = preferences.edit();
		editor.putString("searchHistory3", recentQuery2);
		editor.putString("searchHistory2", recentQuery1);
		editor.commit();
	}

	private void loadHistory() {
		// A new list object replaces the old one, so an adapter built earlier keeps pointing at
		// the stale list until the handler builds a new one.
		historyItems = new ArrayList<Map<String, Object>>();
		recentQuery1 = preferences.getString("searchHistory1", "");
		recentQuery2 = preferences.getString("searchHistory2", "");
		recentQuery3 = preferences.getString("searchHistory3", "");
		// Empty slots are skipped, so the list holds zero to three entries with no gaps.
		if (!recentQuery1.equals("")) {
			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap.put("drugname", recentQuery1);
			historyItems.add(tempMap);
		}
		if (!recentQuery2.equals("")) {
			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap.put("drugname", recentQuery2);
			historyItems.add(tempMap);
		}
		if (!recentQuery3.equals("")) {
			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap.put("drugname", recentQuery3);
			historyItems.add(tempMap);
		}

		// Rebinding goes through the handler; on the first call from onCreate it runs after
		// onCreate has already set an adapter, and replaces it.
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is used by every add-drug and favorites launch here; a result carrying a
		// drug name is copied into a new intent, returned with result code 1, and this screen
		// closes.
		if (requestCode == 1) {
			if (data != null) {
				if (data.getStringExtra("drugname") != null) {
					Intent intent = new Intent();
					intent.putExtra("drugname", data.getStringExtra("drugname"));
					// drugId is copied only when present; the other extras are copied as they are,
					// null included.
					if (data.getStringExtra("drugId") != null)
						intent.putExtra("drugId", data.getStringExtra("drugId"));
					intent.putExtra("drugicon", data.getStringExtra("drugicon"));
					intent.putStringArrayListExtra("drugsunit",
							data.getStringArrayListExtra("drugsunit"));
					intent.putStringArrayListExtra("drugUseIcons",
							data.getStringArrayListExtra("drugUseIcons"));
					intent.putExtra("subDosageForm",
							data.getStringExtra("subDosageForm"));
					setResult(1, intent);
					finish();
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button_href:
			finish();
			break;
		case R.id.search_button_view:
			// Empty input only shows a prompt and starts nothing.
			if (searchInput.getText().toString().equals("")) {
				Toast.makeText(this, "请输入药名", Toast.LENGTH_SHORT).show();
			} else {
				// History changes only when the query matches none of the three slots. Example:
				// slots A, B, C and query D give D, A, B, dropping C; query B leaves A, B, C as
				// they are.
				if (!(searchInput.getText().toString().equals(recentQuery1)
						|| searchInput.getText().toString()
								.equals(recentQuery2) || searchInput.getText()
						.toString().equals(recentQuery3))) {
					// The shift must run before slot 1 is written, since it copies the old slot 1
					// value from recentQuery1.
					saveHistory();
					Editor editor = preferences.edit();
					editor.putString("searchHistory1", searchInput.getText()
							.toString());
					editor.commit();
					loadHistory();
				}
				if (sourceMode == 2) {
					Intent intent = new Intent(this, AddDrugNameActivity.class);
					intent.putExtra("name", searchInput.getText().toString());
					intent.putExtra("showcomplete", true);
					startActivityForResult(intent, 1);
				} else {
					Intent intent = new Intent(this,
							SearchResultMainActivity.class);
					intent.putExtra("drugname", searchInput.getText()
							.toString());
					intent.putExtra("from", sourceMode);
					startActivity(intent);
				}
				searchInput.setText("");
			}
			break;
		case R.id.clear_search_history_view:
			// All three slots are blanked and reloaded, so the list rebinds empty.
			Editor editor = preferences.edit();
			editor.putString("searchHistory1", "");
			editor.putString("searchHistory2", "");
			editor.putString("searchHistory3", "");
			editor.commit();
			loadHistory();
			break;
		case R.id.favorite_nearby_pharmacy_layout_view:
			Intent intent = new Intent(this, FavoriteMainActivity.class);
			// Only the add-drug flow opens favorites for a result, under request code 1, and
			// passes the mode along; onActivityResult handles what comes back.
			if (sourceMode == 2) {
				intent.putExtra("from", sourceMode);
				startActivityForResult(intent, 1);
			}

			else
				startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_drug);
		bindViews();
		preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		sourceMode = getIntent().getIntExtra("from", -1);

		String inputString = getIntent().getStringExtra("text");

		// A non-empty text extra pre-fills the query box without starting a search.
		if (inputString != null && inputString.length() > 0)
			searchInput.setText(inputString);
		// Without a from extra the screen is titled as a general search.
		if (sourceMode == -1) {
			TextView title = (TextView) findViewById(R.id.drug_search_title);
			title.setText("综合搜索");
		}
		loadHistory();
		historyAdapter = new HistoryAdapter(this, historyItems, this);
		historyList.setAdapter(historyAdapter);
		historyAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * position indexes historyItems, the same list the current adapter was built from.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 从历史记录跳转
		if (sourceMode == 2) {
			// The add-drug screen also gets showcomplete set to true, and its result comes back
			// under request code 1.
			Intent intent = new Intent(this, AddDrugNameActivity.class);
			intent.putExtra("name", historyItems.get(position).get("drugname")
					.toString());
			intent.putExtra("showcomplete", true);
			startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(this, SearchResultMainActivity.class);
			intent.putExtra("drugname", historyItems.get(position).get("drugname")
					.toString());
			intent.putExtra("from", sourceMode);
			startActivity(intent);
		}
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
