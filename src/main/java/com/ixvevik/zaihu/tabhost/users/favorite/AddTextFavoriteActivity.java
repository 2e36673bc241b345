/*
 * Creates or edits a text favorite. The caption is prefilled from the "text" extra, and a non-null
 * "id" extra makes the save update that record. Confirm saves a Favorite of type "text" owned by
 * the current user in the background, and SaveTextFavoriteCallback receives the result.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

public class AddTextFavoriteActivity extends Activity implements
		OnClickListener {

	ClearEditText textInput;
	ImageView backButton;
	TextView confirmButton;
	String favoriteId;
	AVObject favoriteObject;
	/**
	 * Read once when the activity is built and passed to saveFavorite as the owner.
	 */
	AVUser currentUser = AVUser.getCurrentUser();
	private void bindViews() {
		textInput = (ClearEditText) findViewById(R.id.favoriteAddTextText);
		backButton = (ImageView) findViewById(R.id.favoriteAddTextBackButton);
		confirmButton = (TextView) findViewById(R.id.favoriteAddTextConfirm);

		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
		Intent intent = getIntent();
		if (intent.getStringExtra("text") != null) {
			textInput.setText(intent.getStringExtra("text"));
		}
		favoriteId = intent.getStringExtra("id");
	}

	/**
	 * Blank input, including spaces only such as "   ", just shows a toast and saves nothing.
	 * Otherwise the object id, when present, points the save at the existing record.
	 */
	private void saveFavorite(AVUser user) {
		String favoriteText = textInput.getText().toString();

		if (favoriteText.trim().equals("")) {
			Toast.makeText(this, "请输入文字", Toast.LENGTH_SHORT).show();
		} else {

			favoriteObject = new AVObject("Favorite");
			if (favoriteId != null) {
				favoriteObject.setObjectId(favoriteId);
			}

			// 设置类型
			favoriteObject.put("type", "text");
			favoriteObject.put("text", favoriteText);
			favoriteObject.put("user", user);
			// The callback gets this activity and the user; the save itself runs off the main
			// thread.
			favoriteObject.saveInBackground(new SaveTextFavoriteCallback(this, user));
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.favoriteAddTextBackButton:
			finish();
			break;
		// 保存至数据库
		case R.id.favoriteAddTextConfirm:
			saveFavorite(currentUser);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_favorite_add_text);

		bindViews();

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
