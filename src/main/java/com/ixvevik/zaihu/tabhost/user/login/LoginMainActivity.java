/*
 * Runs the login screen, where a user signs in with phone and password or with phone and an SMS
 * code, switched by modeCheckBox. Clicks go through onClick. The login button checks the network,
 * shows a progress dialog, then starts a background AVUser call. Its callback class receives this
 * activity and reads or updates package-private fields such as progressDialog, passwordInput and
 * sendCodeButton. Requesting a code hands the result to RequestCodeCallback, which drives the send
 * button's countdown through countdownHandler. The close button and the hardware back key both
 * return to MainActivity and finish this screen.
 */
package com.ixvevik.zaihu.tabhost.user.login;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.ixvevik.zaihu.net.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

public class LoginMainActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	ImageView closeButton, registerButton;
	LinearLayout passwordLayout, smsLayout;
	CheckBox modeCheckBox;
	int loginMode = 0;// 0：用户名登录 ，1：短信验证登录
	TextView resetPasswordLink;
	ImageView loginButton;
	ClearEditText phoneInput, passwordInput;
	/**
	 * A new dialog replaces this on every login click. The validation paths and the callbacks
	 * cancel whichever dialog is current, so they must run after showProgressDialog.
	 */
	Dialog progressDialog;
	/**
	 * Written by checkNetwork just before each login attempt and read only in the login-button
	 * branch of onClick.
	 */
	boolean networkAvailable;
	ClearEditText smsCodeInput;
	Button sendCodeButton;
	Message pendingMessage = new Message();
	/**
	 * RequestCodeCallback queues the countdown messages on this handler. It is built with this
	 * activity so CountdownHandler can reach sendCodeButton.
	 */
	Handler countdownHandler = new CountdownHandler(this);

	private void initViews() {
		closeButton = (ImageView) findViewById(R.id.login_main_back);
		loginButton = (ImageView) findViewById(R.id.login_button);
		resetPasswordLink = (TextView) findViewById(R.id.login_reset_password);
		phoneInput = (ClearEditText) findViewById(R.id.login_phone_et);
		modeCheckBox = (CheckBox) findViewById(R.id.login_mode_switch);
		passwordLayout = (LinearLayout) findViewById(R.id.login_password_layout);
		smsLayout = (LinearLayout) findViewById(R.id.login_sms_layout);
		passwordInput = (ClearEditText) findViewById(R.id.login_password_et);
		registerButton = (ImageView) findViewById(R.id.login_register_button);
		smsCodeInput = (ClearEditText) findViewById(R.id.login_sms_et);
		sendCodeButton = (Button) findViewById(R.id.send_code_button);
		modeCheckBox.setOnCheckedChangeListener(this);
		resetPasswordLink.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	/**
	 * Neither value is checked for emptiness here, so empty text is passed to the server as typed.
	 * LoginSuccessCallback receives the result.
	 */
	private void loginBySmsCode(String phone, String code) {
		AVUser.loginBySMSCodeInBackground(phone, code,
				new LoginSuccessCallback(this));
	}

	/**
	 * Re-reads both fields itself rather than using the values onClick read. onClick has already
	 * shown the progress dialog, so each validation failure must cancel it. The phone is checked
	 * before the password, so an empty phone hides the password message.
	 */
	private void loginWithPassword() {
		String username = phoneInput.getText().toString();
		String password = passwordInput.getText().toString();
		if (username.equals("")) {
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			progressDialog.cancel();
		} else {
			if (password.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				progressDialog.cancel();
			} else {
				AVUser.logInInBackground(username, password,
						new PasswordLoginCallback(this, username, password));
			}
		}
	}

	/**
	 * Unlike login, this path shows no progress dialog. An empty phone returns before any request
	 * is made, and the button keeps its state until RequestCodeCallback succeeds.
	 */
	private void requestSmsCode() {
		String phone = phoneInput.getText().toString();
		if (phone.equals("")) {
			Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		AVUser.requestLoginSmsCodeInBackground(phone, new RequestCodeCallback(
				this));
	}

	/**
	 * Package-private because PasswordLoginCallback calls it when the logged-in user's phone is
	 * not verified. It re-reads the current field text and passes both values on to
	 * SendCodeCallback.
	 */
	final void requestPhoneVerify() {
		String username, password;
		username = phoneInput.getText().toString();
		password = passwordInput.getText().toString();

		AVUser.requestMobilePhoneVerifyInBackground(username,
				new SendCodeCallback(this, username, password));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked means SMS mode: only one of the two input layouts is visible at a time, and
		// loginMode follows the checkbox.
		if (isChecked) {
			passwordLayout.setVisibility(View.GONE);
			smsLayout.setVisibility(View.VISIBLE);
			loginMode = 1;
		} else {
			passwordLayout.setVisibility(View.VISIBLE);
			smsLayout.setVisibility(View.GONE);
			loginMode = 0;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_main_back:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.login_button:
			// The network check runs before the dialog is shown, so the dialog appears even when
			// offline and is cancelled again at once in the else branch.
			checkNetwork();
			showProgressDialog();
			if (networkAvailable) {
				// These two values are used only by the SMS path. The password path reads its own
				// fields inside loginWithPassword.
				String username = phoneInput.getText().toString();
				String Auth = smsCodeInput.getText().toString();
				if (loginMode == 0) {// 密码登录
					loginWithPassword();
				} else {// 验证码登录
					loginBySmsCode(username, Auth);
				}
			} else {
				Toast.makeText(this, "请检查网络设置", Toast.LENGTH_SHORT).show();
				progressDialog.cancel();
			}
			break;
		case R.id.login_register_button:
			Intent registerIntent = new Intent(this, RegisterActivity.class);
			startActivity(registerIntent);
			break;
		case R.id.login_reset_password:
			Intent resetIntent = new Intent(this, ResetPasswordActivity.class);
			startActivity(resetIntent);
			break;
		case R.id.send_code_button:
			requestSmsCode();
			break;
		default:
			break;
		}
	}

	private void checkNetwork() {
		// Stores the result in a field instead of returning it; onClick reads the field right
		// after this call.
		if (NetworkUtil.isNetworkAvailable(this)) {
			networkAvailable = true;
		} else {
			networkAvailable = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login_main);
		initViews();
	}

	private void showProgressDialog() {
		// Builds a fresh undismissable-by-outside-touch dialog each call from the shared
		// custom_progress_dialog layout.
		progressDialog = new Dialog(this, R.style.ResetProgressDialogStyle);
		View root = this.getLayoutInflater().inflate(
				R.layout.custom_progress_dialog, null);
		progressDialog.setContentView(root);
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(false);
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
		// Both analytics agents are told about resume here and about pause in onPause, so the two
		// calls stay paired.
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
		// Back navigates to MainActivity explicitly instead of popping the stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回重新主页面
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		// Returns true for every key, so key-up events for all keys are consumed here, not only
		// back.
		return true;
	}

}
