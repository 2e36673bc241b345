/*
 * Turns a tap on one of the avatar option views into a zero-based index and makes it the
 * activity's selected avatar.
 */
package com.ixvevik.zaihu.tabhost.user.setting;

import android.view.View;

import com.ixvevik.zaihu.R;

/**
 * One of the six avatar options: it becomes the chosen avatar.
 */
class AvatarSelectListener implements View.OnClickListener {
	final PersonageSettingMainActivity activity;

	AvatarSelectListener(PersonageSettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index;
		switch (v.getId()) {
		case R.id.avatar_option_1: index = 0; break;
		case R.id.avatar_option_2: index = 1; break;
		case R.id.avatar_option_3: index = 2; break;
		case R.id.avatar_option_4: index = 3; break;
		case R.id.avatar_option_5: index = 4; break;
		case R.id.avatar_option_6: index = 5; break;
		// A view outside the six options returns early, so iconIndex and the highlights stay as
		// they were.
		default: return;
		}
		// The options are reset first, then the index is stored and selected. For example,
		// avatar_option_3 sets iconIndex to 2.
		activity.resetAvatarOptions();
		activity.iconIndex = index;
		activity.selectAvatar(index);
	}
}
