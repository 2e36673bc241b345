/*
 * Drives a four-digit keypad screen whose behaviour is chosen by the "type" extra. In "open" mode
 * it asks for a code twice and stores it, "close" checks the stored code and clears it, and
 * "login" checks it and opens MainActivity. Key presses go through keyClickListener, which is
 * built around this activity. Dots are lit by onDigitEntered, and the fourth digit triggers
 * verifyPassword with the shared digits array. digits, digitCount and enteredPassword are state
 * shared by these methods, and mode must be set in onCreate before any digit reaches
 * verifyPassword.
 */
package com.ixvevik.zaihu.tabhost.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.tendcloud.tenddata.TCAgent;

/**
 * 这个页面的作用是设置密码，分为三种情况，开启密码、关闭密码、登录验证
 */
public class InitSoftwarePasswordActivity extends Activity implements
		View.OnClickListener {

	ImageView digitKey1;
	ImageView digitKey2;
	ImageView digitKey3;
	ImageView digitKey4;
	ImageView digitKey5;
	ImageView digitKey6;
	ImageView digitKey7;
	ImageView digitKey8;
	ImageView digitKey9;
	ImageView digitKey10;
	ImageView backButton;
	TextView deleteKey;
	ImageView pinDot1;
	ImageView pinDot2;
	ImageView pinDot3;
	ImageView pinDot4;
	/**
	 * Used only in "open" mode: 0 while the first entry is awaited, 1 while the confirmation is
	 * awaited.
	 */
	int stage;
	String mode;
	RelativeLayout passwordPanel;
	TextView hintText;
	/**
	 * In "open" mode it holds the first entry across both stages; in "close" and "login" it is
	 * emptied and refilled on each attempt.
	 */
	StringBuffer enteredPassword = new StringBuffer();
	/**
	 * One slot per entered digit by position; the four slots are joined in order to form the
	 * candidate code.
	 */
	String[] digits = { "", "", "", "" };
	/**
	 * Number of digits currently entered, from 0 to 4; removeDigit lowers it and clearInput sets
	 * it back to 0.
	 */
	int digitCount = 0;
	
	/**
	 * A single listener instance serves all ten digit keys and the delete key, and it is given
	 * this activity so it can reach the methods below.
	 */
	View.OnClickListener keyClickListener = new PasswordKeypadListener(this);

	// 填充布局
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		hintText = (TextView) findViewById(R.id.hint_text);
		
		// Kept as a field so onCreate can hide this panel in "login" mode.
		passwordPanel = (RelativeLayout) findViewById(R.id.password_panel);
		digitKey1 = (ImageView) findViewById(R.id.pin_one);
		digitKey2 = (ImageView) findViewById(R.id.pin_two);
		digitKey3 = (ImageView) findViewById(R.id.pin_three);
		digitKey4 = (ImageView) findViewById(R.id.pin_four);
		digitKey5 = (ImageView) findViewById(R.id.pin_five);
		digitKey6 = (ImageView) findViewById(R.id.pin_six);
		digitKey7 = (ImageView) findViewById(R.id.pin_seven);
		digitKey8 = (ImageView) findViewById(R.id.pin_eight);
		digitKey9 = (ImageView) findViewById(R.id.pin_nine);
		digitKey10 = (ImageView) findViewById(R.id.pin_ten);
		pinDot1 = (ImageView) findViewById(R.id.pin_hexagon_one);
		pinDot2 = (ImageView) findViewById(R.id.pin_hexagon_two);
		pinDot3 = (ImageView) findViewById(R.id.pin_hexagon_three);
		pinDot4 = (ImageView) findViewById(R.id.pin_hexagon_four);
		digitKey1.setOnClickListener(keyClickListener);
		digitKey2.setOnClickListener(keyClickListener);
		digitKey3.setOnClickListener(keyClickListener);
		digitKey4.setOnClickListener(keyClickListener);
		digitKey5.setOnClickListener(keyClickListener);
		digitKey6.setOnClickListener(keyClickListener);
		digitKey7.setOnClickListener(keyClickListener);
		digitKey8.setOnClickListener(keyClickListener);
		digitKey9.setOnClickListener(keyClickListener);
		digitKey10.setOnClickListener(keyClickListener);
		deleteKey = (TextView) findViewById(R.id.pin_backspace_key);
		deleteKey.setOnClickListener(keyClickListener);
	}

	// 点亮数字点
	void onDigitEntered(int numberCount) {

		// numberCount is the count including the new digit, so 1 lights the first dot and 4 the
		// last; any other value changes nothing.
		if (numberCount == 1) {
			pinDot1.setImageResource(R.drawable.fullpinhex);
		} else if (numberCount == 2) {
			pinDot2.setImageResource(R.drawable.fullpinhex);
		} else if (numberCount == 3) {
			pinDot3.setImageResource(R.drawable.fullpinhex);
		} else if (numberCount == 4) {
			pinDot4.setImageResource(R.drawable.fullpinhex);
			// The fourth digit completes the code, so verification runs at once on whatever the
			// digits array holds.
			verifyPassword(digits);
		}
	}

	/**
	 * Joins the four digits and acts by mode. In "open" mode, entering 1,2,3,4 stores "1234" at
	 * stage 0 and moves to stage 1. Entering 1,2,3,4 again matches, saves "1234" and closes.
	 * Entering 1,2,3,5 instead shows a mismatch toast and clears the dots, but keeps stage 1 and
	 * the first entry, so only the confirmation is retried.
	 */
	private void verifyPassword(String[] digits) {
		if (mode.equals("open")) {
			if (stage == 0) {
				enteredPassword.append(digits[0] + digits[1] + digits[2]
						+ digits[3]);
				// Clearing resets digitCount so the confirmation lights the dots from the first
				// one again.
				clearInput();
				hintText.setText("请 确认4位密码：");
				stage = 1;
			} else if (stage == 1) {
				StringBuilder tryPassword = new StringBuilder(String.valueOf(digits[0]))
						.append(digits[1]).append(digits[2]).append(digits[3]);
				if (tryPassword.toString().equals(
						enteredPassword.toString())) {
					Toast.makeText(this, "2次输入一致，密码设置成功", Toast.LENGTH_SHORT)
							.show();
					AppPreferences.getInstance(this).setAppletPassword(
							enteredPassword.toString());
					finish();
				} else {
					Toast.makeText(this, "2次输入不一致", Toast.LENGTH_SHORT).show();
					clearInput();
				}
			}
		} else if (mode.equals("close")) {
			// The buffer lives across attempts, so it is emptied first; otherwise a second try
			// would be compared as eight digits.
			enteredPassword.setLength(0);
			enteredPassword.append(digits[0] + digits[1] + digits[2]
					+ digits[3]);
			if (AppPreferences.getInstance(this).getAppletPassword()
					.equals(enteredPassword.toString())) {
				// Saving an empty string is how the stored code is switched off here.
				AppPreferences.getInstance(this).setAppletPassword("");
				finish();
			} else {
				clearInput();
				Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
			}
		} else if (mode.equals("login")) {
			enteredPassword.setLength(0);
			enteredPassword.append(digits[0] + digits[1] + digits[2]
					+ digits[3]);
			if (AppPreferences.getInstance(this).getAppletPassword()
					.equals(enteredPassword.toString())) {
				// MainActivity opens only after a match; a wrong code keeps the user on this
				// screen.
				startActivity(new Intent(this,MainActivity.class));
				finish();
			} else {
				clearInput();
				Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Resets the entry after a completed attempt; stage and enteredPassword are left for
	 * verifyPassword to manage.
	 */
	private void clearInput() {
		digits[0] = null;
		digits[1] = null;
		digits[2] = null;
		digits[3] = null;
		digitCount = 0;
		pinDot1.setImageResource(R.drawable.hexblank);
		pinDot2.setImageResource(R.drawable.hexblank);
		pinDot3.setImageResource(R.drawable.hexblank);
		pinDot4.setImageResource(R.drawable.hexblank);
	}

	/**
	 * 删除最后输入的一位数字；没有已输入的数字时提示并关闭页面
	 */
	final void removeDigit(int digitHexCount) {
		// digitHexCount is the number of digits entered; at 0 there is nothing to delete, so the
		// delete key leaves the screen with a toast saying no password was created.
		if (digitHexCount == 0) {
			Toast.makeText(this, "未成功创建密码。", Toast.LENGTH_SHORT).show();
			finish();
		} else if (digitHexCount == 1) {
			pinDot1.setImageResource(R.drawable.hexblank);
			--digitCount;
			digits[digitCount] = "";
		} else if (digitHexCount == 2) {
			pinDot2.setImageResource(R.drawable.hexblank);
			--digitCount;
			digits[digitCount] = "";
		} else if (digitHexCount == 3) {
			pinDot3.setImageResource(R.drawable.hexblank);
			--digitCount;
			digits[digitCount] = "";
		} else if (digitHexCount == 4) {
			pinDot4.setImageResource(R.drawable.hexblank);
			--digitCount;
			digits[digitCount] = "";
		}
	}

	// 各种控件的监听器
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}

	// 生命周期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_password);
		initViews();
		Intent intent = getIntent();
		// mode steers verifyPassword. "open" keeps the layout's prompt, "close" swaps in a
		// verification prompt, and "login" hides the password panel.
		mode = intent.getStringExtra("type");
		if (mode.equals("close")) {
			hintText.setText("请验证4位密码");
		} else if(mode.equals("login")){
			passwordPanel.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics sessions are paused here and resumed in onResume.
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
		TCAgent.onResume(InitSoftwarePasswordActivity.this);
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
