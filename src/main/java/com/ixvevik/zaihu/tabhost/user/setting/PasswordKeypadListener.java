/*
 * Turns keypad taps into digit strings stored in the activity's digits array, where digitCount is
 * the number of filled places. The activity is told after each entry and does the removal itself.
 */
package com.ixvevik.zaihu.tabhost.user.setting;

import android.view.View;

import com.ixvevik.zaihu.R;

/**
 * Keypad of the PIN screen: a digit key fills the next of the four places, the delete key
 * removes the last one.
 */
class PasswordKeypadListener implements View.OnClickListener {
	final InitSoftwarePasswordActivity activity;

	PasswordKeypadListener(InitSoftwarePasswordActivity activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View v) {
		String digit;
		switch (v.getId()) {
			case R.id.pin_one: digit = "1"; break;
			case R.id.pin_two: digit = "2"; break;
			case R.id.pin_three: digit = "3"; break;
			case R.id.pin_four: digit = "4"; break;
			case R.id.pin_five: digit = "5"; break;
			case R.id.pin_six: digit = "6"; break;
			case R.id.pin_seven: digit = "7"; break;
			case R.id.pin_eight: digit = "8"; break;
			case R.id.pin_nine: digit = "9"; break;
			// The key with id pin_ten enters "0".
			case R.id.pin_ten: digit = "0"; break;
			case R.id.pin_backspace_key:
				// The current count is passed on, and removeDigit is left to update digits and
				// digitCount.
				this.activity.removeDigit(this.activity.digitCount);
				return;
			default:
				return;
		}
		// Once four places are filled, further digit taps are ignored. For example, with
		// digitCount 2, pressing 7 stores "7" in digits[2], raises the count to 3 and calls
		// onDigitEntered(3).
		if (this.activity.digitCount < 4) {
			this.activity.digits[this.activity.digitCount] = digit;
			this.activity.digitCount++;
			this.activity.onDigitEntered(this.activity.digitCount);
		}
	}
}
