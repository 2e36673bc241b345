/*
 * Drives the send-code button's countdown on the login screen: each message's what value is the
 * seconds left and is shown after the label, and zero restores the button's green background and
 * clickability.
 */
package com.ixvevik.zaihu.tabhost.user.login;

import android.os.Handler;
import android.os.Message;

import com.ixvevik.zaihu.R;

class CountdownHandler extends Handler{
	 /**
	  * Gives access to the activity's package-private sendCodeButton.
	  */
	 final LoginMainActivity activity;
	 
	public CountdownHandler(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Zero is the last message of the series that RequestCodeCallback queues, so only it
		// restores the button.
		if (msg.what == 0) {
			activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(
					R.color.login_bg_green));
			activity.sendCodeButton.setText("获取验证码");
			activity.sendCodeButton.setClickable(true);
		} else {
			activity.sendCodeButton.setText("获取验证码  " + msg.what);
		}
	}
	 
 }
