/*
 * Shows three text values from the user's PersonalDocument and lets each be edited in
 * AddMedataReactionActivity. onCreate binds views and starts a background query whose callback
 * fills the values. Tapping a row opens the editor with the row's number as type and request code;
 * the returned value is stored in a field and announced to the handler with message 2, 3 or 4 so
 * the label updates on the main thread. Leaving by the back button or back key asks whether to
 * save once any editor has been opened, otherwise the page just finishes.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

public class ReactionMainActivity extends Activity implements View.OnClickListener {
	ImageView backButton;

	LinearLayout firstItemLayout, secondItemLayout, thirdItemLayout;
	TextView firstValueView, secondValueView, thirdValueView;

	AVUser currentUser;
	AVObject personalDocument;
	AlertDialog.Builder saveDialogBuilder;

	/**
	 * Start empty so an editor opened before the query returns receives an empty string rather
	 * than null.
	 */
	String firstValue = "", secondValue = "", thirdValue = "";

	/**
	 * Set to 1 as soon as an editor is opened, before any result comes back; handleBackPress reads
	 * it to decide whether to prompt.
	 */
	int hasChanges = 0;

	/**
	 * Used for one send and replaced right after it, since a Message already handed to the queue
	 * cannot be sent again.
	 */
	Message pendingMessage = new Message(); // 等待中的消息
	@SuppressLint("HandlerLeak")
	Handler handler = new AllergyTextHandler(this);

	// 绑定相关视图
	private void bindViews() {
		this.backButton = (ImageView) findViewById(R.id.react_main_back_button);
		this.backButton.setOnClickListener(this);

		this.firstValueView = (TextView) findViewById(R.id.react_main_str);
		this.secondValueView = (TextView) findViewById(R.id.react_main_str2);
		this.thirdValueView = (TextView) findViewById(R.id.react_main_str3);

		this.firstItemLayout = (LinearLayout) findViewById(R.id.react_main_layout);
		this.secondItemLayout = (LinearLayout) findViewById(R.id.react_main_layout2);
		this.thirdItemLayout = (LinearLayout) findViewById(R.id.react_main_layout3);

		this.firstItemLayout.setOnClickListener(this);
		this.secondItemLayout.setOnClickListener(this);
		this.thirdItemLayout.setOnClickListener(this);
	}

	// 读取个人档案中的内容
	final void loadRecord() {
		AVQuery<AVObject> personalQuery = new AVQuery<AVObject>("PersonalDocument");
		// Matches documents whose user field is the signed-in user; the results arrive in
		// AllergyQueryCallback, not here.
		personalQuery.whereEqualTo("user", this.currentUser);
		personalQuery.findInBackground(new AllergyQueryCallback(this));
	}

	// 点击应用的返回按钮
	private void handleBackPress() {
		if (hasChanges == 1) {
			// Positive button goes to SaveAllergyClickListener, negative to
			// ExitDialogClickListener; showing the dialog does not finish the activity.
			saveDialogBuilder = new AlertDialog.Builder(this);
			saveDialogBuilder.setTitle("温馨提示：");
			saveDialogBuilder.setMessage("是否要保存修改的值？");
			saveDialogBuilder.setPositiveButton("确定",
					new SaveAllergyClickListener(this)).setNegativeButton("取消",
					new ExitDialogClickListener(this)).show();
		} else {
			finish();
		}
	}

	/**
	 * Builds a new PersonalDocument for the current user with fixed defaults: times from 07:30 to
	 * 23:00, "较少" and "适中" for the statuses, empty text fields, "否" for the medical ID flag and a
	 * null emergency contact; the save result goes to SaveCompleteCallback.
	 */
	final void saveRecord() {
		AVObject lifeDocument = new AVObject("PersonalDocument");
		lifeDocument.put("user", this.currentUser);
		lifeDocument.put("wakeUpTime", "07:30");
		lifeDocument.put("breakfastTime", "08:00");
		lifeDocument.put("lunchTime", "12:00");
		lifeDocument.put("dinnerTime", "18:30");
		lifeDocument.put("sleepTime", "23:00");
		// 设置数据的默认值
		lifeDocument.put("smokeStatus", "较少");
		lifeDocument.put("drinkStatus", "较少");
		lifeDocument.put("exerciseFrequency", "适中");
		lifeDocument.put("exerciseIntensity", "适中");
		// 响应类型
		lifeDocument.put("drugAllergy", "");
		lifeDocument.put("foodAllergy", "");
		lifeDocument.put("otherAllergy", "");

		// 急救卡信息
		lifeDocument.put("isShowMedicalID", "否");
		lifeDocument.put("name", "");
		lifeDocument.put("userImage", "");
		lifeDocument.put("drugInUse", "");
		lifeDocument.put("emergencyContact", null);
		lifeDocument.saveInBackground(new SaveCompleteCallback(this));
	}

	// 接收点击弹出的编辑框返回数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Read before the switch, so every result reaching here needs a non-null Intent.
		String strValue = data.getStringExtra("value");

		// The result code, not the request code, picks the field: ResultSaveListener returns the
		// editor's type as result code, 1, 2 and 3 map to the first, second and third value, and
		// any other code stores nothing.
		switch (resultCode) {
			case 1 :
				this.firstValue = strValue;
				// Message codes are offset by one from the result code: 1 sends 2, 2 sends 3, 3
				// sends 4.
				this.pendingMessage.what = 2;
				this.handler.sendMessage(pendingMessage);
				this.pendingMessage = this.handler.obtainMessage();
				break;
			case 2 :
				this.secondValue = strValue;
				this.pendingMessage.what = 3;
				this.handler.sendMessage(pendingMessage);
				this.pendingMessage = this.handler.obtainMessage();
				break;
			case 3 :
				this.thirdValue = strValue;
				this.pendingMessage.what = 4;
				this.handler.sendMessage(pendingMessage);
				this.pendingMessage = this.handler.obtainMessage();
				break;
			default :
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
			case R.id.react_main_back_button :
				handleBackPress();
				break;

			case R.id.react_main_layout : // 跳到第一项信息
				this.hasChanges = 1;
				intent = new Intent(ReactionMainActivity.this,
						AddMedataReactionActivity.class);
				// Type extra and request code are both 1 for this row, and the current value goes
				// along under "value".
				intent.putExtra("type", 1);
				intent.putExtra("value", this.firstValue);
				startActivityForResult(intent, 1);
				break;
			case R.id.react_main_layout2 : // 跳到第二项信息
				this.hasChanges = 1;
				intent = new Intent(ReactionMainActivity.this,
						AddMedataReactionActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("value", this.secondValue);
				startActivityForResult(intent, 2);
				break;
			case R.id.react_main_layout3 : // 跳到第三项信息
				this.hasChanges = 1;
				intent = new Intent(ReactionMainActivity.this,
						AddMedataReactionActivity.class);
				intent.putExtra("type", 3);
				intent.putExtra("value", this.thirdValue);
				startActivityForResult(intent, 3);
				break;
			default :
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_reaction_main);

		// Must be set before loadRecord, which filters the query on it.
		this.currentUser = AVUser.getCurrentUser();
		bindViews();
		loadRecord();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
		}
		// Returning true consumes every key-up, so default back handling never runs and leaving
		// depends on handleBackPress.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause here pairs with the resume calls in onResume.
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
