/*
 * Binds two switches to notification preferences: the first to vibration and the second to the
 * ringtone. Each change is written straight to AppPreferences in onCheckedChanged. onCreate wires
 * the listeners, then loads both stored values into the switches. A row opens RingSelectActivity
 * to pick the tone.
 */
package com.ixvevik.zaihu.tabhost.user.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.tools.SwitchButton;
import com.tendcloud.tenddata.TCAgent;

@SuppressLint("HandlerLeak")
public class NotifyModeActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	SwitchButton primarySwitch;
	SwitchButton secondarySwitch;
	LinearLayout ringtoneRow;
	ImageView backButton;
	/**
	 * Copies of the stored values taken in onCreate; later switch changes go to preferences, not
	 * to these fields.
	 */
	boolean primaryEnabled;
	boolean secondaryEnabled;
	AVUser currentUser = AVUser.getCurrentUser();
	Handler handler = new NotifyModeHandler(this);
	Message message = new Message();

	// 布局填充
	private void initViews() {
		primarySwitch = (SwitchButton) findViewById(R.id.w_switch);
		secondarySwitch = (SwitchButton) findViewById(R.id.s_switch);
		ringtoneRow = (LinearLayout) findViewById(R.id.ringtone_row);
		backButton = (ImageView) findViewById(R.id.notify_mode_back_button);
		primarySwitch.setOnCheckedChangeListener(this);
		secondarySwitch.setOnCheckedChangeListener(this);
		backButton.setOnClickListener(this);
		ringtoneRow.setOnClickListener(this);

	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Each switch change is saved at once, so there is no separate save step and leaving the
		// screen keeps the choice.
		switch (button.getId()) {
		case R.id.w_switch:
			AppPreferences.getInstance(this).setNotifyOpenVibration(isChecked);
			break;
		case R.id.s_switch:
			AppPreferences.getInstance(this).setNotifyOpenRing(isChecked);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ringtone_row:
			// The ring is picked on its own screen; this activity is not finished, so it stays
			// underneath.
			startActivity(new Intent(this, RingSelectActivity.class));
			break;
		case R.id.notify_mode_back_button:
			finish();
			break;
		}
	}

	// 生命周期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notify_mode);
		initViews();
		// Read after initViews because the switches must exist before setChecked can show the
		// stored values.
		primaryEnabled = AppPreferences.getInstance(this)
				.isNotifyOpenVibration();
		secondaryEnabled = AppPreferences.getInstance(this).isNotifyOpenRing();
		primarySwitch.setChecked(primaryEnabled);
		secondarySwitch.setChecked(secondaryEnabled);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The screen closes on release of the back key; the super call still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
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
		TCAgent.onResume(NotifyModeActivity.this);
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
