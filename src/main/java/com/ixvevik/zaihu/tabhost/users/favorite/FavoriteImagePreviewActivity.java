/*
 * Preview screen without a title bar that binds the preview image and a back button that finishes
 * it, and reports pause and resume to the analytics agent.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

public class FavoriteImagePreviewActivity extends Activity implements
		OnClickListener {

	ImageView previewImage;
	ImageView backButton;

	private void bindViews() {
		previewImage = (ImageView) findViewById(R.id.favoriteImagePreviewImage);
		backButton = (ImageView) findViewById(R.id.favoriteImagePreviewBackButton);

		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favoriteImagePreviewBackButton:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_favorite_image_preview);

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
