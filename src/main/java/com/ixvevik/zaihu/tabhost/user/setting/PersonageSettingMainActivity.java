/*
 * Edits the current user's avatar, nickname and email, and offers logout and password change.
 * onCreate fills the views from AVUser fields, and selectAvatar shows one of six avatars by index
 * 0–5. Taps on the six options go to avatarClickListener, which is given this activity. Saving
 * writes iconIndex and any non-empty nickname or email to the user, then starts a query for the
 * user's PersonalDocument record and a save of the user, each in the background. The back button,
 * the back key and logout all return to MainActivity with index 3.
 */
package com.ixvevik.zaihu.tabhost.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

/**
 * 个人信息设置页面：头像、昵称、邮箱，以及修改密码和注销的入口
 */

public class PersonageSettingMainActivity extends Activity implements
		View.OnClickListener {

	ImageView backButton;
	TextView saveButton;
	ImageView avatarView;
	TextView phoneText;
	ClearEditText nicknameEdit;
	ClearEditText emailEdit;
	ImageView avatarOption1;
	ImageView avatarOption2;
	ImageView avatarOption3;
	ImageView avatarOption4;
	ImageView avatarOption5;
	ImageView avatarOption6;
	LinearLayout changePasswordRow;
	LinearLayout logoutRow;
	/**
	 * Avatar index 0–5 stored under "userIconFile"; read in onCreate and written on save.
	 */
	int iconIndex;
	/**
	 * Read once when the activity is built; onCreate reads from it without a null check.
	 */
	AVUser currentUser = AVUser.getCurrentUser();
	
	View.OnClickListener avatarClickListener = new AvatarSelectListener(this);
	
	private void initViews() {
		logoutRow = (LinearLayout) findViewById(R.id.logout_row);
		changePasswordRow = (LinearLayout) findViewById(R.id.change_password_row);
		backButton = (ImageView) findViewById(R.id.personage_back_button);
		saveButton = (TextView) findViewById(R.id.save_button);
		avatarView = (ImageView) findViewById(R.id.avatar_image);
		phoneText = (TextView) findViewById(R.id.phone_text);
		avatarOption1 = (ImageView) findViewById(R.id.avatar_option_1);
		avatarOption2 = (ImageView) findViewById(R.id.avatar_option_2);
		avatarOption3 = (ImageView) findViewById(R.id.avatar_option_3);
		avatarOption4 = (ImageView) findViewById(R.id.avatar_option_4);
		avatarOption5 = (ImageView) findViewById(R.id.avatar_option_5);
		avatarOption6 = (ImageView) findViewById(R.id.avatar_option_6);
		emailEdit = (ClearEditText) findViewById(R.id.email_edit);
		nicknameEdit = (ClearEditText) findViewById(R.id.name_edit);
		backButton.setOnClickListener(this);
		logoutRow.setOnClickListener(this);
		changePasswordRow.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		avatarOption1.setOnClickListener(avatarClickListener);
		avatarOption2.setOnClickListener(avatarClickListener);
		avatarOption3.setOnClickListener(avatarClickListener);
		avatarOption4.setOnClickListener(avatarClickListener);
		avatarOption5.setOnClickListener(avatarClickListener);
		avatarOption6.setOnClickListener(avatarClickListener);

	}

	// 设置头像
	void selectAvatar(int optionNumber) {
		// Maps index to image: 0 shows avatar_1 and 5 shows avatar_6. The matching option
		// thumbnail also switches to the full avatar image, and any other index leaves both views
		// unchanged.
		switch (optionNumber) {
		case 0:
			avatarView.setImageResource(R.drawable.avatar_1);
			avatarOption1.setImageResource(R.drawable.avatar_1);
			break;
		case 1:
			avatarView.setImageResource(R.drawable.avatar_2);
			avatarOption2.setImageResource(R.drawable.avatar_2);
			break;
		case 2:
			avatarView.setImageResource(R.drawable.avatar_3);
			avatarOption3.setImageResource(R.drawable.avatar_3);
			break;
		case 3:
			avatarView.setImageResource(R.drawable.avatar_4);
			avatarOption4.setImageResource(R.drawable.avatar_4);
			break;
		case 4:
			avatarView.setImageResource(R.drawable.avatar_5);
			avatarOption5.setImageResource(R.drawable.avatar_5);
			break;
		case 5:
			avatarView.setImageResource(R.drawable.avatar_6);
			avatarOption6.setImageResource(R.drawable.avatar_6);
			break;
		}
	}

	// 将所有头像选项恢复为未选中时的图片
	final void resetAvatarOptions() {
		// Gives each option its avatar_option_N image back, undoing what selectAvatar did to a
		// thumbnail.
		avatarOption1.setImageResource(R.drawable.avatar_option_1);
		avatarOption2.setImageResource(R.drawable.avatar_option_2);
		avatarOption3.setImageResource(R.drawable.avatar_option_3);
		avatarOption4.setImageResource(R.drawable.avatar_option_4);
		avatarOption5.setImageResource(R.drawable.avatar_option_5);
		avatarOption6.setImageResource(R.drawable.avatar_option_6);
	}

	// listener
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout_row:
			// The exit flag is recorded after logout and before MainActivity opens on index 3.
			AVUser.logOut();
			AppPreferences.getInstance(this).setUserExit(true);
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("index", 3);
			Toast.makeText(this, "用户已注销", Toast.LENGTH_SHORT).show();
			startActivity(intent);
			finish();
			break;
		case R.id.change_password_row:
			startActivity(new Intent(this, ModifyPasswordActivity.class));
			break;
		case R.id.personage_back_button:
			// Reuses the intent variable declared in the logout case; this compiles because all
			// cases of a switch share one scope.
			intent = new Intent(this, MainActivity.class);
			intent.putExtra("index", 3);
			startActivity(intent);
			finish();
			break;
		case R.id.save_button:
			// The icon index is always written, while an empty nickname or email field leaves the
			// stored value unchanged.
			this.currentUser.put("userIconFile", iconIndex);
			if (!nicknameEdit.getText().toString().equals("")) {
				this.currentUser.put("nickname", nicknameEdit.getText()
						.toString());
			}
			if (!emailEdit.getText().toString().equals("")) {
				this.currentUser.setEmail(emailEdit.getText().toString());
			}
			// The query and the user save both run in the background, and nothing orders one after
			// the other.
			AVQuery<AVObject> query = new AVQuery<>("PersonalDocument");
			query.whereEqualTo("user", this.currentUser);
			query.findInBackground(new UserImageQueryCallback(this));

			this.currentUser.saveInBackground(new ReturnToMainCallback(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personage_setting);
		initViews();
		// The stored index is read first so selectAvatar can show it in the large view and on its
		// option.
		iconIndex = currentUser.getInt("userIconFile");
		selectAvatar(iconIndex);
		phoneText.setText(currentUser.getString("mobilePhoneNumber"));
		// Null checks keep the edit fields empty for users who never set a nickname or email.
		if (currentUser.getString("nickname") != null) {
			nicknameEdit.setText(currentUser.getString("nickname"));
		}
		if (currentUser.getEmail() != null) {
			emailEdit.setText(currentUser.getEmail());
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("index", 3);
			startActivity(intent);
			finish();
		}
		// Returns true for every key, so keys other than back are consumed without default
		// handling.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

}
