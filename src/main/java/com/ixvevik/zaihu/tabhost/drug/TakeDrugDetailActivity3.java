/*
 * Displays one medication reminder taken from the "notifier" Medicine extra: a title, a
 * dosage-form image, an optional note, a quantity line, an optional link to drug details and a
 * grid of images. onCreate builds the views through initViews, then posts a what=0 message to
 * TakeDrugActivity3Handler. Background work goes through queryPlans, which starts one DrugPlan
 * fetch per id, and loadImages, which hands a load task to ExecutorHolder's executor. Both report
 * back through helper objects constructed with this activity.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.DrugPlan;
import com.ixvevik.zaihu.model.Medicine;
import com.ixvevik.zaihu.tools.ExecutorHolder;
import com.ixvevik.zaihu.tools.MyGridView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TakeDrugDetailActivity3 extends Activity implements
		View.OnClickListener {
	ImageView backButton;
	TextView editButton, titleText, noteText, deleteButton, quantityText,
			noteLabel;
	MyGridView imageView;
	DrugImageAdapter adapter;
	ImageView drugImageView;
	Dialog dialog;
	List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	/**
	 * Sent unchanged by openEdit, so whatever paths are in the list at that moment go to the
	 * editor with the reminder.
	 */
	ArrayList<String> imagePathList = new ArrayList<String>();
	List<DrugPlan> planList = new ArrayList<DrugPlan>();
	Medicine reminder;
	LinearLayout detailLayout;
	Toast toast;
	Dialog imageDialog;
	String friendId;
	Message message = new Message();
	/**
	 * Created when the object is constructed, before onCreate, and bound to this activity, so it
	 * can be used as soon as onCreate posts to it.
	 */
	Handler handler = new TakeDrugActivity3Handler(this);
	AdapterView.OnItemClickListener itemListener = new TakeDrugActivity3ImageClickListener(
			this);

	@SuppressLint("ShowToast")
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.view_notification_back_imageview);
		editButton = (TextView) findViewById(R.id.view_notification_edit_textview);
		drugImageView = (ImageView) findViewById(R.id.view_notification_drug_image);
		titleText = (TextView) findViewById(R.id.view_notification_title_textview);
		noteText = (TextView) findViewById(R.id.view_notification_note_textview);
		noteLabel = (TextView) findViewById(R.id.view_notification_note_label_textview);
		imageView = (MyGridView) findViewById(R.id.view_notification_gridView1);
		imageView.setOnItemClickListener(itemListener);
		deleteButton = (TextView) findViewById(R.id.delete_reminder_textview);
		detailLayout = (LinearLayout) findViewById(R.id.view_notification_detail_layout);
		quantityText = (TextView) findViewById(R.id.view_notification_quantity_textview);
		deleteButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		Intent intent = getIntent();
		// The extra must hold a Medicine. This screen reads its getters as follows: type is the
		// title, dosage is the form index, remark is the note, label and comment form the
		// quantity, brand is the detail link, and name is the id used for deletion.
		reminder = (Medicine) intent.getSerializableExtra("notifier");
		friendId = intent.getStringExtra("friendid");
		// Long combination-drug names are split over two lines
		if (reminder.getType().equals("氨酚伪麻美芬片（日片）/氨麻美敏片Ⅱ（夜片）")) {
			titleText.setText("氨酚伪麻美芬片（日片）\n/氨麻美敏片Ⅱ（夜片）");
		} else if (reminder.getType().equals("枸橼酸铋钾片/替硝唑片/克拉霉素片组合包装")) {
			titleText.setText("枸橼酸铋钾片/替硝唑片\n/克拉霉素片组合包装");
		} else {
			titleText.setText(reminder.getType());
		}
		setDrugImage(reminder.getDosage());
		noteText.setText(reminder.getRemark());
		// The label and comment are joined with no separator; a label of 2 with the comment "mg",
		// for example, shows "2mg".
		quantityText.setText(String.valueOf(reminder.getLabel()) + reminder.getComment());
		// A null or empty remark hides both the label and the text, so no empty note heading is
		// left behind.
		if (reminder.getRemark() == null || reminder.getRemark().length() <= 0) {
			noteLabel.setVisibility(View.GONE);
			noteText.setVisibility(View.GONE);
		}
		// Only a non-empty brand makes the detail row clickable; otherwise the whole container is
		// hidden, so the detail case in onClick cannot fire.
		if (reminder.getBrand() != null && reminder.getBrand().length() > 0) {
			detailLayout.setOnClickListener(this);
		} else {
			findViewById(R.id.view_notification_detail_container).setVisibility(
					View.GONE);
		}
	}

	/**
	 * Maps dosage codes 0 to 11 to a drawable each. For example, 3 shows liquid, while 12 or -1
	 * fall back to troche, the same image as 0.
	 */
	private void setDrugImage(int dosage) {
		switch (dosage) {
		case 0:
			drugImageView.setImageResource(R.drawable.troche);
			break;
		case 1:
			drugImageView.setImageResource(R.drawable.capsule);
			break;
		case 2:
			drugImageView.setImageResource(R.drawable.particle);
			break;
		case 3:
			drugImageView.setImageResource(R.drawable.liquid);
			break;
		case 4:
			drugImageView.setImageResource(R.drawable.pill);
			break;
		case 5:
			drugImageView.setImageResource(R.drawable.patch);
			break;
		case 6:
			drugImageView.setImageResource(R.drawable.inhalant);
			break;
		case 7:
			drugImageView.setImageResource(R.drawable.suppository);
			break;
		case 8:
			drugImageView.setImageResource(R.drawable.stillicide);
			break;
		case 9:
			drugImageView.setImageResource(R.drawable.mastic);
			break;
		case 10:
			drugImageView.setImageResource(R.drawable.novopen);
			break;
		case 11:
			drugImageView.setImageResource(R.drawable.elsedrug);
			break;
		default:
			drugImageView.setImageResource(R.drawable.troche);
			break;
		}
	}

	/**
	 * Builds a new dialog on every call and keeps only the latest one in imageDialog.
	 */
	void showPreview(Bitmap bitmap) {
		View view = getLayoutInflater().inflate(R.layout.activity_image_favorite_details, null);
		imageDialog = new Dialog(this, R.style.dialog);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.currectimage_imageview);
		imageView.setImageBitmap(bitmap);
		imageDialog.setContentView(view);
		imageDialog.show();
	}

	/**
	 * Sets the objectId before saving, so the save updates that existing Remind row's status
	 * instead of removing the row.
	 */
	private void markDeleted(String id) {
		AVObject todo = new AVObject("Remind");
		todo.setObjectId(id);
		todo.put("status", "已删除");
		todo.saveInBackground(new TakeDrugActivity3MarkDeletedCallback(this, id));
	}

	/**
	 * A null list skips both the progress dialog and the queries. Otherwise one getInBackground
	 * fetch starts per id, and all of them report to the same kind of callback.
	 */
	void queryPlans(ArrayList<String> planIdList) {
		if (planIdList != null) {
			showProgress();
			for (int i = 0; i < planIdList.size(); i++) {
				AVQuery<AVObject> query = new AVQuery<AVObject>("DrugPlan");
				query.getInBackground(planIdList.get(i),
						new TakeDrugActivity3LoadCallback(this));
			}
		}
	}

	/**
	 * Without a friendId the editor opens in "update" mode; with one it opens in "updatefriend"
	 * mode and receives the id. Finishing afterwards keeps this screen from staying under the
	 * editor.
	 */
	private void openEdit() {
		Intent intent = new Intent(this, AddDrugActivity2.class);
		if (friendId == null)
			intent.putExtra("type", "update");
		else {
			intent.putExtra("type", "updatefriend");
			intent.putExtra("friendid", friendId);
		}
		intent.putExtra("data", reminder);
		intent.putExtra("image", imagePathList);
		startActivity(intent);
		finish();
	}

	/**
	 * Hands the task to ExecutorHolder's shared executor instead of running it inline on this
	 * thread.
	 */
	final void loadImages(ArrayList<String> imagePathList) {
		TakeDrugActivity3ImageLoadTask loadTask = new TakeDrugActivity3ImageLoadTask(
				this, imagePathList);
		ExecutorHolder.getExecutor().execute(loadTask);
	}

	/**
	 * Each call replaces the dialog field, so only the most recently shown dialog can be reached
	 * through it. Touches outside the dialog do not cancel it.
	 */
	private void showProgress() {
		dialog = new Dialog(this, R.style.dialog);
		View view = getLayoutInflater().inflate(R.layout.loading_dialog, null);
		dialog.setContentView(view);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_notification_back_imageview:
			finish();
			break;
		case R.id.delete_reminder_textview:
			showProgress();
			// The reminder's name serves as the Remind objectId for the status update.
			markDeleted(reminder.getName());
			break;
		case R.id.view_notification_edit_textview:
			openEdit();
			break;
		case R.id.view_notification_detail_layout:
			Intent intent = new Intent(this, DrugDetailActivity.class);
			intent.putExtra("title", reminder.getBrand());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_take_drug_detail3);
		initViews();
		message.what = 0;
		handler.sendMessage(message);
		// The sent Message cannot be reused, so the field gets a fresh one from the handler for
		// later sends.
		message = handler.obtainMessage();
		// Made here but not shown, which is why onCreate carries the ShowToast suppression.
		toast = Toast.makeText(this, "正在下载图片", Toast.LENGTH_SHORT);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// TCAgent and AVAnalytics calls are paired with the matching ones in onResume, so both see
		// every pause and resume.
		TCAgent.onPause(this);
		AVAnalytics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		AVAnalytics.onResume(this);
	}
}
