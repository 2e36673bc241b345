/*
 * Resets the signed-in user's password with an SMS code through AVUser background calls. onCreate
 * takes the username from the current user; requestSmsCode asks the server to send a code for that
 * account. resetPassword then submits the typed code with either the typed new password or, when
 * passwordEnabled is true, the login password kept in AppPreferences. Server results arrive on
 * callback objects that are given this activity.
 */
package com.ixvevik.zaihu.tabhost.user.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

/**
 * 修改密码的activity
 */
public class ModifyPasswordActivity extends Activity implements View.OnClickListener {

	ClearEditText newPasswordEdit;
	ClearEditText smsCodeEdit;
	Button requestCodeButton;
	Button submitButton;
	ImageView backButton;
	TextView usernameText;
	CheckBox passwordCheckBox;
	/**
	 * Read once when the activity object is built; it is null when nobody is signed in, which
	 * onCreate reports with a toast.
	 */
	AVUser currentUser = AVUser.getCurrentUser();
	Message message = new Message();
	@SuppressLint("HandlerLeak")
	Handler handler = new VerifyCodeHandler(this);
	/**
	 * Filled from the current user in onCreate; it is the account requestSmsCode asks a code for.
	 */
	String username = "";
	/**
	 * When true, resetPassword ignores the new-password field and reuses the stored login
	 * password.
	 */
	boolean passwordEnabled = false;
	Runnable runnable = new ModifyPasswordRunnable(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.modify_password_back_button);
		usernameText = (TextView) findViewById(R.id.mobile_text);
		newPasswordEdit = (ClearEditText) findViewById(R.id.new_password_edit);
		smsCodeEdit = (ClearEditText) findViewById(R.id.sms_code_edit);
		requestCodeButton = (Button) findViewById(R.id.get_sms_button);
		submitButton = (Button) findViewById(R.id.submit_button);
		passwordCheckBox = (CheckBox) findViewById(R.id.default_password);
		passwordCheckBox.setOnCheckedChangeListener(checkChangeListener);
		requestCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	// 获取验证码
	private void requestSmsCode() {

		// Runs in the background; the outcome arrives on SendCodeCallback, which holds this
		// activity.
		AVUser.requestPasswordResetBySmsCodeInBackground(this.username,
				new SendCodeCallback(this));
	}

	// 重置密码
	private void resetPassword() {
		String code = smsCodeEdit.getText().toString();
		final String finalPassword;
		// The login flag is saved by ResetPasswordCallback, once the code is accepted.
		if (passwordEnabled) {
			// The stored login password replaces the edit field, so the field may stay empty in
			// this mode.
			finalPassword = AppPreferences.getInstance(this).getLoginPassword();
		} else {
			String newPassword = newPasswordEdit.getText().toString();
			finalPassword = newPassword;

		}
		// The chosen password is also passed to the callback, so it is still known when the server
		// answers.
		AVUser.resetPasswordBySmsCodeInBackground(code, finalPassword,
				new ResetPasswordCallback(this, finalPassword));
	}

	/**
	 * Built around this activity so checkbox changes can reach its fields, such as
	 * passwordEnabled.
	 */
	private CompoundButton.OnCheckedChangeListener checkChangeListener = new ModifyPasswordToggleListener(
			this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_password_back_button:
			finish();
			break;
		case R.id.get_sms_button:
			requestSmsCode();
			break;
		case R.id.submit_button:
			resetPassword();
			break;
		}
	}

	// 生命周期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_modify_password);
		initViews();
		// Without a current user the username stays empty and only a toast is shown; the screen
		// stays open.
		if (currentUser != null) {
			this.username = currentUser.getUsername();
			usernameText.setText(currentUser.getUsername());
		} else {
			Toast.makeText(this, "您还未登录", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The activity finishes on release of the back key, and the super call still runs
		// afterwards.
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
		TCAgent.onResume(ModifyPasswordActivity.this);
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
