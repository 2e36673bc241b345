/*
 * Shows the current user's DrugFriend rows in a list and either returns a chosen row to the caller
 * or opens its detail page. The fromView extra sets the mode: "takeDrugs" and "care" finish with
 * result codes 2 and 3 and a friendID extra, while any other value opens DrugFriendDetailActivity.
 * onResume reloads the list through loadDrugFriends and DrugFriendListCallback each time the
 * screen comes back. As a result, a friend added in AddDrugFriendActivity appears on return.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Reminder;
import com.ixvevik.zaihu.net.DialogHelper;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class DrugFriendMainActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ImageView backButton;
	ImageView emptyIcon;
	TextView addText;
	ListView listView;
	LinearLayout noneLayout;
	PatientListAdapter adapter;
	/**
	 * Defaults to "0", which selects the browse mode where list taps open the detail screen.
	 */
	String fromView = "0";

	/**
	 * Rows use Reminder as a carrier, as onItemClick reads them back. name holds the DrugFriend
	 * objectId, type the name, location the gender, dueDate the value sent as age, note the phone,
	 * code the location, category the pregnancy answer and count the icon.
	 */
	List<Reminder> drugFriends = new ArrayList<Reminder>();
	int loadCount = 0;
	Dialog progressDialog;
	Handler handler = new MainMessageHandler(this);

	/**
	 * Read once when the activity object is created, so every load uses the user signed in at that
	 * moment.
	 */
	AVUser currentUser = AVUser.getCurrentUser();

	private void initViews() {
		noneLayout = (LinearLayout) findViewById(R.id.drug_friend_none_layout);
		noneLayout.setOnClickListener(this);
		addText = (TextView) findViewById(R.id.quick_bar_add_hint);
		backButton = (ImageView) findViewById(R.id.quick_bar_back_arrow);
		listView = (ListView) findViewById(R.id.drug_friend_list_view);
		emptyIcon = (ImageView) findViewById(R.id.drug_friend_empty_icon);
		backButton.setOnClickListener(this);
		addText.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		Intent intent = getIntent();
		if (intent.getStringExtra("fromView") != null) {
			fromView = intent.getStringExtra("fromView");
			// The "无" row is shown only in care mode, where picking it returns no friend.
			if (fromView.equals("care")) {
				noneLayout.setVisibility(LinearLayout.VISIBLE);
			}
		}
	}

	/**
	 * Chooses one of six status drawables by count 0 to 5, using the done variant when the
	 * reminder is done. Any other count leaves the image unchanged.
	 */
	final void setStatusIcon(Reminder remind, ImageView imageView) {
		switch (remind.getCount()) {
		case 0:
			if (remind.isDone())
				imageView.setImageResource(R.drawable.drug_friend_0_done);
			else
				imageView.setImageResource(R.drawable.drug_friend_0);
			break;
		case 1:
			if (remind.isDone())
				imageView.setImageResource(R.drawable.drug_friend_1_done);
			else
				imageView.setImageResource(R.drawable.drug_friend_1);
			break;
		case 2:
			if (remind.isDone())
				imageView.setImageResource(R.drawable.drug_friend_2_done);
			else
				imageView.setImageResource(R.drawable.drug_friend_2);
			break;
		case 3:
			if (remind.isDone())
				imageView.setImageResource(R.drawable.drug_friend_3_done);
			else
				imageView.setImageResource(R.drawable.drug_friend_3);
			break;
		case 4:
			if (remind.isDone())
				imageView.setImageResource(R.drawable.drug_friend_4_done);
			else
				imageView.setImageResource(R.drawable.drug_friend_4);
			break;
		case 5:
			if (remind.isDone())
				imageView.setImageResource(R.drawable.drug_friend_5_done);
			else
				imageView.setImageResource(R.drawable.drug_friend_5);
			break;
		default:
			break;
		}
	}

	private void loadDrugFriends() {
		drugFriends = new ArrayList<Reminder>();
		AVQuery<AVObject> query = new AVQuery<AVObject>("DrugFriend");
		// Fetches only rows whose user pointer is the current user. The query runs in the
		// background and DrugFriendListCallback receives the result.
		query.whereEqualTo("user", currentUser);
		query.findInBackground(new DrugFriendListCallback(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.drug_friend_none_layout:
			intent = new Intent();
			// Picking the none row returns "无" with code 3. The back arrow and the back key return
			// an empty friendID in either picker mode.
			intent.putExtra("friendID", "无");
			setResult(3, intent);
			finish();
			break;
		case R.id.quick_bar_back_arrow:
			if (fromView.equals("takeDrugs")) {
				intent = new Intent();
				intent.putExtra("friendID", "");
				setResult(2, intent);
				finish();
			} else if (fromView.equals("care")) {
				intent = new Intent();
				intent.putExtra("friendID", "");
				setResult(3, intent);
				finish();
			} else {
				finish();
			}
			finish();
			break;
		case R.id.quick_bar_add_hint:
			intent = new Intent(this, AddDrugFriendActivity.class);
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
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_drug_friend_main);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		// In picker modes the tapped row's objectId goes back to the caller. position indexes
		// drugFriends, so that list must match the rows the list view shows.
		if (fromView.equals("takeDrugs")) {
			Reminder remind = drugFriends.get(position);
			intent = new Intent();
			intent.putExtra("friendID", remind.getName());
			setResult(2, intent);
			finish();
		} else if (fromView.equals("care")) {
			Reminder remind = drugFriends.get(position);
			intent = new Intent();
			intent.putExtra("friendID", remind.getName());
			setResult(3, intent);
			finish();
		} else {
			// The "age" extra is dueDate formatted as a four-digit year and two-digit month with
			// the 年 and 月 characters.
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
			intent = new Intent(this, DrugFriendDetailActivity.class);
			Reminder remind = drugFriends.get(position);
			intent.putExtra("objectId", remind.getName());
			intent.putExtra("name", remind.getType());
			intent.putExtra("gender", remind.getLocation());
			intent.putExtra("age", format.format(remind.getDueDate()));
			intent.putExtra("tel", remind.getNote());
			intent.putExtra("loctation", remind.getCode());
			intent.putExtra("pregnant", remind.getCategory());
			intent.putExtra("icon", remind.getCount());
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// On back, finishes with the same result codes as the back arrow, then still passes the
		// event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fromView.equals("takeDrugs")) {
				Intent intent = new Intent();
				intent.putExtra("friendID", "");
				setResult(2, intent);
				finish();
			} else if (fromView.equals("care")) {
				Intent intent = new Intent();
				intent.putExtra("friendID", "");
				setResult(3, intent);
				finish();
			} else {
				finish();
			}
		}
		return super.onKeyUp(keyCode, event);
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
		loadCount = 0;
		progressDialog = DialogHelper.createDialog(this);
		loadDrugFriends();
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
