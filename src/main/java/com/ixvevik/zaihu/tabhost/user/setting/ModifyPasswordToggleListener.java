/*
 * Keeps the activity's passwordEnabled flag in step with the checkbox, and locks the new-password
 * field while the box is ticked.
 */
package com.ixvevik.zaihu.tabhost.user.setting;

import android.widget.CompoundButton;

/**
 * "Default password" box: when ticked, the new password field is not used.
 */
class ModifyPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final ModifyPasswordActivity activity;

	ModifyPasswordToggleListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.passwordEnabled = isChecked;
		if (isChecked) {
			// Clearing the text means a ticked box leaves no typed password behind.
			activity.newPasswordEdit.setText("");
		}
		// Unticking makes the field focusable again so it can be typed in.
		activity.newPasswordEdit.setFocusable(!isChecked);
		activity.newPasswordEdit.setFocusableInTouchMode(!isChecked);
	}
}
