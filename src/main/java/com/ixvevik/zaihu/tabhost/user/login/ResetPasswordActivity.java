/*
 * Resets a password by SMS. The send-code button validates the phone with getValidPhone and
 * requests a reset code, with ResetSendCodeCallback receiving the result. The confirm button shows
 * a progress dialog and submits the typed code and new password to AVUser, with
 * ResetPasswordCallback receiving the outcome. handler is built with this activity for a
 * countdown.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

public class ResetPasswordActivity extends Activity implements View.OnClickListener {
	ImageView backButton, confirmButton;
	Button sendCodeButton;
	ClearEditText phoneInput, smsCodeInput, newPasswordInput;
	Dialog progressDialog;
	Message pendingMessage = new Message();
	@SuppressLint("HandlerLeak")
	Handler handler = new ResetCountdownHandler(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.password_back_button);
		phoneInput = (ClearEditText) findViewById(R.id.password_phone_et);
		smsCodeInput = (ClearEditText) findViewById(R.id.password_sms_et);
		newPasswordInput = (ClearEditText) findViewById(R.id.password_new_password_et);
		sendCodeButton = (Button) findViewById(R.id.password_send_code_button);
		confirmButton = (ImageView) findViewById(R.id.password_confirm_button);
		sendCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Returns the phone only when its length is exactly 11; otherwise it returns null after a
	 * toast naming the failed rule. For example, 10 characters gives the length toast and null.
	 * The characters themselves are not checked.
	 */
	private String getValidPhone() {
		String phone = null;
		String cellPhone = phoneInput.getText().toString();
		if (cellPhone.equals("")) {
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
		} else {
			if (cellPhone.length() > 11 || cellPhone.length() < 11) {
				Toast.makeText(this, "只能11位电话号码哦~", Toast.LENGTH_SHORT).show();
			} else {
				phone = cellPhone;
			}
		}
		return phone;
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
		case R.id.password_back_button:
			finish();
			break;
		case R.id.password_confirm_button:
			// The dialog is shown before validation, so the empty-password branch must cancel it.
			// The SMS code is not checked here, and the reset call takes only the code and the new
			// password, not the phone.
			showProgressDialog();
			String code = smsCodeInput.getText().toString();
			String newPassword = newPasswordInput.getText().toString();
			if (newPassword.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				progressDialog.cancel();
			} else {
				AVUser.resetPasswordBySmsCodeInBackground(code, newPassword,
						new ResetPasswordCallback(this));
			}
			break;
		case R.id.password_send_code_button:
			String phone = getValidPhone();
			// A null phone means getValidPhone has already shown its toast, so nothing else
			// happens.
			if (phone != null) {
				AVUser.requestPasswordResetBySmsCodeInBackground(phone,
						new ResetSendCodeCallback(this));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reset_password);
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
			// Returns true for every key, so all key-up events are consumed.
			finish();
		}
		return true;
	}

}
