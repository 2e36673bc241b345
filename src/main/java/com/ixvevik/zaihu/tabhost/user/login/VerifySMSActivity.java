/*
 * Confirms a phone number by SMS code after login or sign-up. initViews reads username and
 * password from the intent and uses the username as the phone number. It captures the current
 * AVUser once, and starts a 60-second countdown on the resend button when the from extra is 1.
 * Resend logs in first through VerifyLogInCallback if no user was logged in at start, otherwise it
 * requests a new verification SMS. Confirm sends the typed code to PhoneVerifyCallback. Leaving
 * logs out a user who was present at start.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

public class VerifySMSActivity extends Activity implements View.OnClickListener {
	TextView phoneText;
	ImageView confirmButton, backButton;
	Button resendButton;
	ClearEditText smsCodeInput;
	String phoneNumber, username, password;
	Message pendingMessage = new Message();
	/**
	 * Captured only in initViews, so later checks see the user as it was when the screen opened.
	 */
	AVUser currentUser;
	Dialog progressDialog;
	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new VerifyCountdownHandler(this);

	private void initViews() {
		confirmButton = (ImageView) findViewById(R.id.confirm_button);
		smsCodeInput = (ClearEditText) findViewById(R.id.sms_et);
		resendButton = (Button) findViewById(R.id.resend_button);
		backButton = (ImageView) findViewById(R.id.verify_back_button);
		phoneText = (TextView) findViewById(R.id.verify_phone_number);
		resendButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		Intent intent = getIntent();
		username = intent.getStringExtra("username");
		password = intent.getStringExtra("password");
		// 短信验证    username=phoneNumber
		phoneNumber = username;
		phoneText.setText(username);
		currentUser = AVUser.getCurrentUser();
		// Any other from value, including a missing extra (default 0), leaves the resend button
		// active with no countdown.
		if (intent.getIntExtra("from", 0) == 1) {// 第一次跳转过来,60秒刷新结束进入
			resendButton.setBackgroundColor(getResources().getColor(
					R.color.text_unable_green));
			resendButton.setClickable(false);
			// Message i fires after (60 - i) seconds: 60 at once, down to 0 after 60 s.
			for (int i = 60; i >= 0; i--) {
				countdownHandler.sendEmptyMessageDelayed(i, (60 - i) * 1000);
			}
		}
	}

	private void requestVerifyCode() {
		// login before requestVerifyCode 
		if (currentUser == null) {//如果用户登录失败
			AVUser.logInInBackground(username, password,
					new VerifyLogInCallback(this));
		} else {
			AVUser.requestMobilePhoneVerifyInBackground(phoneNumber,
					new ResendCodeCallback(this));
		}
	}

	/**
	 * The code is sent as typed, with no empty check. The dialog shown here is left for
	 * PhoneVerifyCallback to handle.
	 */
	private void verifyCode() {
		showProgressDialog();
		String code = smsCodeInput.getText().toString();
		AVUser.verifyMobilePhoneInBackground(code, new PhoneVerifyCallback(
				this));
	}

	private void showProgressDialog() {
		progressDialog = new Dialog(this, R.style.ResetProgressDialogStyle);
		View root = this.getLayoutInflater().inflate(
				R.layout.custom_progress_dialog, null);
		progressDialog.setContentView(root);
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			// 确定按钮
			verifyCode();
			// Logged on every confirm click, before the verification result arrives.
			TCAgent.onEvent(this, "regist", "finish_regist");
			break;
		case R.id.resend_button:
			// 重新发送验证码
			requestVerifyCode();
			TCAgent.onEvent(this, "regist", "get_verify_sms");
			break;
		case R.id.verify_back_button:
			// 返回到登录页面
			if (currentUser != null) {
				AVUser.logOut();
			}
			finish();
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_verify_sms);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		AVAnalytics.onResume(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		AVAnalytics.onPause(this);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回到登录页面
			if (currentUser != null) {
				AVUser.logOut();
			}
			finish();
		}
		// Returns true for every key, so all key-up events are consumed.
		return true;
	}

}
