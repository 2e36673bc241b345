/*
 * Lists the current user's reminder messages. onCreate wires the toolbar rows to one
 * MessageToolbarClickListener and list long-presses to MessageItemLongClickListener, binds items
 * to the list through a SimpleAdapter and calls loadMessages, whose background query reports to
 * LoadMessagesCallback. The "normal" intent extra decides whether back returns to MainActivity.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageMainActivity2 extends Activity {
	/**
	 * False unless the launching intent sets "normal"; while false, back starts MainActivity
	 * instead of only closing this screen.
	 */
	boolean normalMode = false;
	ImageView backButton;
	TextView titleView;
	android.view.View.OnClickListener clickListener = new MessageToolbarClickListener(
			this);
	Handler handler = new MessageMainHandler(this);
	SimpleAdapter adapter;
	List<Map<String, ?>> items;
	ListView listView;
	Dialog dialog;

	AdapterView.OnItemLongClickListener itemLongClickListener = new MessageItemLongClickListener(
			this);

	/**
	 * Indices 0 to 4 each get their own drawable; every other value, including negatives, gets
	 * message_digest_icon5.
	 */
	final int iconForIndex(int index) {
		switch (index) {
		case 0:
			return R.drawable.message_digest_icon0;
		case 1:
			return R.drawable.message_digest_icon1;
		case 2:
			return R.drawable.message_digest_icon2;
		case 3:
			return R.drawable.message_digest_icon3;
		case 4:
			return R.drawable.message_digest_icon4;
		default:
			return R.drawable.message_digest_icon5;
		}
	}

	final void loadMessages() {
		// Queries RemindMessage rows addressed to the current user with a fixed status value,
		// newest first by createdAt; getCurrentUser is dereferenced, so a logged-in user is
		// required.
		AVQuery<AVObject> query = new AVQuery<AVObject>("RemindMessage");
		query.whereEqualTo("toUserId", AVUser.getCurrentUser().getObjectId());
		query.whereEqualTo("status", "未删除");
		query.orderByDescending("createdAt");
		// findInBackground runs the query off the main thread and hands the result list or error
		// to the callback.
		query.findInBackground(new LoadMessagesCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_main_layout);
		normalMode = getIntent().getBooleanExtra("normal", false);
		backButton = (ImageView) findViewById(R.id.messageBackButton);
		findViewById(R.id.message_back_button_layout).setOnClickListener(clickListener);
		titleView = (TextView) findViewById(R.id.messageTitleTextView);
		findViewById(R.id.message_delete_layout).setOnClickListener(clickListener);
		listView = (ListView) findViewById(R.id.listViewMessage);
		// The adapter reads this list directly, so entries added later appear only after the
		// adapter is notified.
		items = new ArrayList<Map<String, ?>>();
		// Each key maps to the view id at the same position: icon, title, time, message.
		adapter = new SimpleAdapter(this, items, R.layout.message_item_layout,
				new String[] { "icon", "title", "time", "message" },
				new int[] { R.id.message_item_icon, R.id.message_item_title,
						R.id.message_item_time, R.id.message_item_message });
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(itemLongClickListener);
		loadMessages();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		// Outside normal mode, back is consumed by starting MainActivity and finishing; in normal
		// mode and for other keys, super decides.
		if (keyCode == KeyEvent.KEYCODE_BACK && !normalMode) {
			startActivity(new Intent(this, MainActivity.class));
			this.finish();
			result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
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
