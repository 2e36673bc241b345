/*
 * Builds an image favorite from a caption and up to nine pictures held in the static imageItems
 * list, which the grid shows through ImageGridAdapter and PreviewOrDeleteActivity edits directly.
 * Tapping the add tile opens a bottom dialog that prepares a timestamped output file. The chosen
 * picture goes through the crop screen, comes back in onActivityResult and is inserted before the
 * add tile. Confirm shows a progress dialog and runs ImageUploadTask on a new thread, and
 * AddImageFavoriteHandler later either calls saveFavorite or closes the dialog with a toast. The
 * "text", "id" and "paths" extras let the screen open on an existing favorite for editing.
 */
package com.ixvevik.zaihu.tabhost.users.favorite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.ImageItem;
import com.ixvevik.zaihu.tools.BitmapUtils;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class AddImageFavoriteActivity extends Activity implements
		OnClickListener, OnItemClickListener {

	/**
	 * Crop input: temp.jpg under the zaihu directory, set in showPhotoDialog and read by
	 * startCrop.
	 */
	Uri tempUri;
	/**
	 * Crop output, pointing at outputFile. onActivityResult reads the picture from it and then
	 * clears it, so a crop result that arrives without a new dialog adds nothing.
	 */
	Uri outputUri;
	File outputFile;
	/**
	 * The bare name of outputFile. It becomes the picture's title, which PreviewOrDeleteActivity
	 * resolves back to a file under the zaihu directory.
	 */
	String outputFileName;
	Dialog photoDialog;
	ClearEditText textInput;
	GridView imageGrid;
	ImageGridAdapter adapter;
	ImageView backButton;
	Resources resources;
	TextView confirmButton;
	AVFile imageFile;
	
	/**
	 * Pictures in grid order, followed by one add tile while there are fewer than nine. It is
	 * static so PreviewOrDeleteActivity can remove entries, and each onCreate replaces it with a
	 * new list.
	 */
	public static List<ImageItem> imageItems;
	/**
	 * Object id of the favorite being edited, taken from the "id" extra; it is null when a new
	 * favorite is being created.
	 */
	String favoriteId;

	int pendingCount;

	JSONArray imageArray = new JSONArray();

	/**
	 * Created by showProgressDialog before the upload thread starts; the handler dismisses it on
	 * what 1 or 2.
	 */
	Dialog progressDialog;
	/**
	 * Directory on external storage that holds temp.jpg and the timestamped crop outputs.
	 */
	final File tempDir = new File(Environment.getExternalStorageDirectory()
			+ "/zaihu");

	final int REQUEST_PICK = 1;
	final int REQUEST_CROP = 2;
	Message message = new Message();
	/**
	 * Read once when the activity is built; the handler passes it to saveFavorite as the owner.
	 */
	AVUser currentUser = AVUser.getCurrentUser();
	AVObject favoriteObject;

	/**
	 * Messages with what 0 carry the image array to save. Messages with what 1 report a failed
	 * upload, and what 2 that no picture was added.
	 */
	Handler handler = new AddImageFavoriteHandler(this);

	/**
	 * Decodes a picture downsampled for a grid cell in two passes. The first pass reads only the
	 * bounds, which BitmapUtils.calculateInSampleSize turns into a sample size for a 100 by 100
	 * target, and the second decodes with that size. The stream is reopened because the first pass
	 * consumes it. An IOException leaves the result null, which onActivityResult treats as no
	 * picture.
	 */
	private Bitmap loadBitmap(Uri uri) {
		Bitmap bitmapRet = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, opts);
			in.close();
			opts.inSampleSize = BitmapUtils.calculateInSampleSize(opts, 100,
					100);
			opts.inJustDecodeBounds = false;
			in = getContentResolver().openInputStream(uri);
			bitmapRet = BitmapFactory.decodeStream(in, null, opts);
			in.close();
		} catch (IOException e) {

		}
		return bitmapRet;
	}

	/**
	 * Asks the crop screen for a square crop (aspect 1 to 1) scaled to the screen width on both
	 * sides, e.g. 1080 by 1080 on a display 1080 pixels wide. The result is written as JPEG to
	 * outputUri instead of being returned in the result intent, so outputUri must already be set
	 * by showPhotoDialog.
	 */
	private void setCropExtras(Intent intent) {
		DisplayMetrics dm = new DisplayMetrics();
		AddImageFavoriteActivity.this.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", dm.widthPixels);
		intent.putExtra("outputY", dm.widthPixels);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}

	/**
	 * Saves a Favorite record with type "image", the current caption, the image array and the
	 * owner. Setting the object id from favoriteId makes the save update that existing record
	 * instead of creating a new one. It is package-private so AddImageFavoriteHandler can call it.
	 */
	final void saveFavorite(AVUser user, JSONArray imageArray) {
		String text = textInput.getText().toString();

		favoriteObject = new AVObject("Favorite");
		if (favoriteId != null) {
			favoriteObject.setObjectId(favoriteId);
		}

		favoriteObject.put("type", "image");
		favoriteObject.put("text", text);
		favoriteObject.put("image", imageArray);
		favoriteObject.put("user", user);
		favoriteObject.saveInBackground(new SaveFavoriteUserCallback(this, user));
	}

	/**
	 * Wires the views and listeners, then fills the screen from the intent. "text" prefills the
	 * caption, "id" marks an edit, and each path in "paths" becomes a picture item titled with its
	 * file name. It runs before onCreate appends the add tile, so preloaded pictures come first,
	 * and nine or more paths leave no add tile.
	 */
	private void bindViews() {
		textInput = (ClearEditText) findViewById(R.id.favoriteAddImageText);
		backButton = (ImageView) findViewById(R.id.favoriteAddImageBackButton);
		confirmButton = (TextView) findViewById(R.id.favoriteAddImageConfirm);
		imageGrid = (GridView) findViewById(R.id.favoriteAddImageNoScrollGrid);

		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		imageGrid.setOnItemClickListener(this);

		Intent intent = getIntent();
		if (intent.getStringExtra("text") != null) {
			textInput.setText(intent.getStringExtra("text"));
		}
		favoriteId = intent.getStringExtra("id");
		ArrayList<String> paths = intent.getStringArrayListExtra("paths");
		if (paths != null) {
			for (int i = 0; i < paths.size(); i++) {
				File imageFile = new File(paths.get(i));
				ImageItem item = new ImageItem();
				Bitmap bitmap = loadBitmap(Uri.fromFile(imageFile));
				item.setImage(bitmap);
				item.setTitle(imageFile.getName());
				imageItems.add(item);
			}
		}
	}

	/**
	 * Prepares a fresh output file and the shared temp.jpg, then shows the photo source dialog at
	 * the bottom of the screen. The output name is timestamped to the second, so two dialogs
	 * opened within the same second reuse one file. Both URIs are set here because startCrop and
	 * setCropExtras read them later.
	 */
	private void showPhotoDialog() {
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}

		outputFile = new File(tempDir, createImageFileName());
		outputFileName = outputFile.getName();
		if (!outputFile.exists()) {
			try {
				outputFile.createNewFile();
			} catch (IOException e) {
			}
		}

		File tempFile = new File(Environment.getExternalStorageDirectory()
				+ "/zaihu/temp.jpg");
		if (!tempFile.exists()) {
			try {
				tempFile.createNewFile();
			} catch (IOException e) {
			}
		}

		tempUri = Uri.fromFile(tempFile);
		outputUri = Uri.fromFile(outputFile);

		View photoView = getLayoutInflater().inflate(R.layout.dialog_get_photo,
				(ViewGroup) findViewById(R.id.getPhotoDialogLayout));
		TextView takePhoto = (TextView) photoView
				.findViewById(R.id.getPhotoTakePhoto);
		TextView pickPhoto = (TextView) photoView
				.findViewById(R.id.getPhotoPickPhoto);
		TextView delete = (TextView) photoView.findViewById(R.id.getPhotoDelete);

		photoDialog = new Dialog(this,
				R.style.Animations_Dialog_Alter_Animation);

		takePhoto.setOnClickListener(new TakePhotoClickListener(this));
		pickPhoto.setOnClickListener(new PickImageClickListener(this));
		delete.setOnClickListener(new DeleteImageClickListener(this));

		photoDialog.setContentView(photoView);
		photoDialog.getWindow().setGravity(Gravity.BOTTOM);
		photoDialog.show();
		photoDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * The progress dialog is created first because the handler's failure path calls isShowing on
	 * it.
	 */
	private void startUpload() {
		showProgressDialog();
		new Thread(new ImageUploadTask(this)).start();
	}

	/**
	 * The add tile is the entry without a file name: title null (onCreate) or "添加". With nine
	 * pictures there is none, and the last cell is a picture.
	 */
	static boolean isAddTile(String title) {
		return title == null || title.equals("添加");
	}

	@SuppressLint("SimpleDateFormat")
	private String createImageFileName() {
		java.util.Date pDate = new java.util.Date(System.currentTimeMillis());
		SimpleDateFormat timeFormat = new SimpleDateFormat(
				"'IMG'_yyyy_MM_dd_HH_mm_ss");
		return timeFormat.format(pDate) + ".jpg";
	}

	/**
	 * Sends temp.jpg to the system crop action with the same crop extras, so its result arrives as
	 * REQUEST_CROP.
	 */
	private void startCrop() {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(tempUri, "image/*");
		setCropExtras(intent);
		startActivityForResult(intent, REQUEST_CROP);
	}

	private void showProgressDialog() {
		progressDialog = new Dialog(this,
				R.style.Animations_Dialog_Alter_Animation);

		View contentView = getLayoutInflater().inflate(
				R.layout.librarysdk_progress_dialog, null);
		progressDialog.setContentView(contentView);
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Pairs a content picker with the crop extras, so a picker that honours them crops the picture
	 * and writes it to outputUri itself.
	 */
	public Intent createPickIntent() {
		final Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		setCropExtras(intent);
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case REQUEST_PICK:
				startCrop();
				break;
			case REQUEST_CROP:
				try {
					if (outputUri != null) {
						ImageItem imageItem = new ImageItem();
						Bitmap bitmap = loadBitmap(outputUri);
						// Falls back when nothing was written to outputUri: it tries the URI in
						// the result first, then a bitmap in its "data" extra. A bitmap found this
						// way is written to outputFile as JPEG at quality 100, so the title set
						// below still names a real file for the preview.
						if (bitmap == null) {
							Uri pickUri = data != null ? data.getData() : null;
							bitmap = pickUri != null ? loadBitmap(pickUri) : null;
							if (bitmap == null && data != null && data.getExtras() != null) {
								bitmap = (Bitmap) data.getExtras().get("data");
							}
							if(bitmap == null) {
								Toast.makeText(AddImageFavoriteActivity.this,
										"无法获取图片", Toast.LENGTH_LONG).show();
								// Clearing both fields discards this attempt; the next add starts
								// a new file in showPhotoDialog.
								outputUri = null;
								outputFile = null;
								break;
							}
							else {
								try {
									FileOutputStream outputStream = new FileOutputStream(outputFile);   
									bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
									outputStream.flush();
									outputStream.close();
								} catch (Exception e) {
								}
							}
						}
						// Drops the add tile, which is last whenever the photo dialog could be
						// opened, then appends the picture and adds a new tile only while there
						// are fewer than nine items. With 3 pictures plus the tile: 3 items, then
						// 4 pictures, then the tile again for 5 items. With 8 pictures plus the
						// tile: 8 items, then 9 pictures and no tile.
						imageItems.remove(imageItems.size() - 1);
						imageItem.setImage(bitmap);
						imageItem.setTitle(outputFileName);
						imageItems.add(imageItem);
						if (imageItems.size() < 9) {
							ImageItem add = new ImageItem();
							add.setImage(BitmapFactory.decodeResource(resources,
									R.drawable.photo_add));
							add.setTitle("添加");
							imageItems.add(add);
						}
						outputUri = null;
						outputFile = null;
					}
					break;
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favoriteAddImageBackButton:
			finish();
			break;
		case R.id.favoriteAddImageConfirm:
			startUpload();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_favorite_add_image);
		// A new list is made on each creation, so items from an earlier screen are dropped. It
		// must exist before bindViews adds the preloaded pictures.
		imageItems = new ArrayList<ImageItem>();

		bindViews();
		// Read after bindViews, which does not use it; onActivityResult decodes the add tile with
		// it.
		resources = getResources();
		// The add tile is kept last, after the pictures.
		if (imageItems.size() < 9) {
			Bitmap photo_add = BitmapFactory.decodeResource(resources,
					R.drawable.photo_add);
			ImageItem add = new ImageItem();
			add.setImage(photo_add);
			imageItems.add(add);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The add tile opens the photo dialog. Any picture opens PreviewOrDeleteActivity with its
		// position as a string, which that activity parses back into an index into imageItems.
		if (isAddTile(imageItems.get(position).getTitle())) {
			showPhotoDialog();
		} else {
			Intent intent = new Intent(this, PreviewOrDeleteActivity.class);
			intent.putExtra("from", "imagefavorite");
			intent.putExtra("Number", "" + position);
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the two analytics sessions that onResume starts.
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
		TCAgent.onResume(this);
		AVAnalytics.onResume(this);
		// A new adapter on every resume picks up the changes PreviewOrDeleteActivity made to
		// imageItems while this screen was hidden.
		adapter = new ImageGridAdapter(this, this, imageItems);
		imageGrid.setAdapter(adapter);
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
