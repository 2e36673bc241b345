/*
 * Shows one picture full screen and can delete it from whichever list opened it. A "from" value of
 * "adddrug" selects AddDrugActivity2.sDrugPhotos, and any other value selects
 * AddImageFavoriteActivity.imageItems. "Number" is the position as a string, parsed into an index
 * for both lookup and removal. The picture is decoded from the zaihu directory on external
 * storage, using the item's title as the file name, matching AddImageFavoriteActivity, which
 * titles each picture with its file name. Deleting finishes the screen, and
 * AddImageFavoriteActivity rebuilds its grid from the edited list on resume.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.ImageItem;
import com.ixvevik.zaihu.tabhost.drug.AddDrugActivity2;
import com.tendcloud.tenddata.TCAgent;

public class PreviewOrDeleteActivity extends Activity implements
		OnClickListener {

	ImageView previewImage;
	ImageView deleteButton;
	ImageView backButton;
	String source;
	String position;
	Resources resources;

	private void bindViews() {
		previewImage = (ImageView) findViewById(R.id.previewActivityImage);
		deleteButton = (ImageView) findViewById(R.id.previewActivityDelete);
		backButton = (ImageView) findViewById(R.id.previewActivityBackButton);

		deleteButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		Intent intent = getIntent();
		source = intent.getStringExtra("from");
		position = intent.getStringExtra("Number");
		if (source.equals("adddrug")) {
			Bitmap bitmap = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory()
					+ "/zaihu/"
					+ AddDrugActivity2.sDrugPhotos.get(Integer.valueOf(position))
							.getTitle());
			previewImage.setImageBitmap(bitmap);
		} 
		else {
			Bitmap bitmap = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory()
					+ "/zaihu/"
					+ AddImageFavoriteActivity.imageItems.get(
							Integer.valueOf(position)).getTitle());
			previewImage.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.previewActivityBackButton:
			finish();
			break;
		case R.id.previewActivityDelete:
			int index = Integer.valueOf(position);
			if (source.equals("adddrug")) {
				// sDrugPhotos holds photos only: its grid draws the add cell itself.
				AddDrugActivity2.sDrugPhotos.remove(index);
			} else {
				AddImageFavoriteActivity.imageItems.remove(index);
				// Nine pictures had no add tile: the eight left get one back.
				if (AddImageFavoriteActivity.imageItems.size() == 8
						&& !AddImageFavoriteActivity.isAddTile(AddImageFavoriteActivity.imageItems.get(7).getTitle())) {
					Bitmap photo_add = BitmapFactory.decodeResource(resources,
							R.drawable.photo_add);
					ImageItem add = new ImageItem();
					add.setImage(photo_add);
					AddImageFavoriteActivity.imageItems.add(add);
				}
			}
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
		setContentView(R.layout.activity_preview);

		bindViews();
		// Set after bindViews, which does not need it; only the delete path uses it.
		resources = getResources();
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
