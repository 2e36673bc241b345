/*
 * Shows one medication reminder whose data all arrive as Intent extras. initViews reads them once
 * into fields and fills the views, and editDrug later reuses those same fields to hand the data to
 * AddDrugActivity2. Deletion goes through a cloud query on Remind, with a loading dialog shown
 * first. deleteDrugPlans, loadImages and showImageDialog are package-visible, while the helper
 * classes are each constructed with this activity. onCreate sends a what=0 message to a
 * DetailHandler once the views exist, and two analytics SDKs are resumed and paused with the
 * screen.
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
import android.view.LayoutInflater;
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
import com.ixvevik.zaihu.tools.ExecutorHolder;
import com.ixvevik.zaihu.tools.MyGridView;
import com.ixvevik.zaihu.tools.MyListView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 吃药提醒详细信息界面
 */
@SuppressLint({ "HandlerLeak", "ShowToast" })
public class TakeDrugDetailActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	// 返回按钮
	ImageView backButton;
	// 编辑按钮
	TextView editButton;
	// 药物图标
	ImageView drugIconImage;
	// 药物名称
	TextView drugNameText;
	// 用药人头像
	ImageView takeDrugUserIconImage;
	// 用药人名称
	TextView takeDrugUserNameText;
	// 药物详情布局
	LinearLayout drugDetailLayout;
	// 随访人姓名
	TextView drugFriendNameText;
	// 随访人头像
	ImageView drugFriendIconImage;
	// 删除按钮
	TextView deleteButton;
	// 用药信息列表控件
	MyListView planListView;
	// 用药图片网格控件
	MyGridView planGridView;
	// 图片数据
	List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	TakeDrugImageAdapter reminderHelper;
	// 备注图标、文字控件
	TextView remarkText;
	// 备注
	String remark;

	// 药物名称
	String drugName;
	// 药物头像
	int drugIcon;
	// 用药人名称
	String takeDrugUserName;
	// 用药人头像
	int takeDrugUserIcon;
	// 随访人名字
	String drugFriendName;
	// 用药人Id
	String takeDrugUserId;
	// 随访人头像
	int drugFriendIcon;
	// 随访人Id
	String drugFriendId;
	// 用药计划
	ArrayList drugPlans;
	// 备注图片
	ArrayList remarkIcons;
	// 用药计划加载
	TakeDrugScheduleAdapter planLoader;
	// 用药计划列表
	List<DrugPlan> planList = new ArrayList<DrugPlan>();
	// 加载框
	Dialog loadingDialog;
	// 图片框
	Dialog imageDialog;
	// 提醒Id
	String remindId;
	// 下载提示
	Toast toast;

	// Must run after setContentView, since every findViewById here reads the inflated
	// activity_drug_detail layout.
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.drug_detail_back_image);
		editButton = (TextView) findViewById(R.id.drug_detail_edit_button);
		drugIconImage = (ImageView) findViewById(R.id.drug_detail_icon_image);
		drugNameText = (TextView) findViewById(R.id.drug_detail_name_text);
		takeDrugUserIconImage = (ImageView) findViewById(R.id.drug_detail_usericon_image);
		takeDrugUserNameText = (TextView) findViewById(R.id.drug_detail_username_text);
		drugDetailLayout = (LinearLayout) findViewById(R.id.drug_detail_drugdetail_layout);
		drugDetailLayout.setOnClickListener(this);
		drugFriendNameText = (TextView) findViewById(R.id.drug_detail_friendname_text);
		drugFriendIconImage = (ImageView) findViewById(R.id.drug_detail_friendicon_image);
		remarkText = (TextView) findViewById(R.id.drug_detail_remarkcontent_text);
		planListView = (MyListView) findViewById(R.id.drug_detail_schedule_list);
		
		planGridView = (MyGridView) findViewById(R.id.push_drugplan_imagepreview_list);
		planGridView.setOnItemClickListener(gridItemClickListener);
		deleteButton = (TextView) findViewById(R.id.drug_detail_delete_button);
		deleteButton.setOnClickListener(this);
		planListView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);

		Intent intent = getIntent();
		String type = intent.getStringExtra("type");
		// Callers must send the "type" extra, because equals is called on it directly. The value
		// "friend" hides delete and edit, leaving back, the drug detail row and the plan list
		// usable.
		if (type.equals("friend")) {
			deleteButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
		}

		// Missing int extras fall back to 0, which the icon setters below map to the bottle and
		// classify_male drawables.
		remindId = intent.getStringExtra("remindId");
		// 药物名称
		drugName = intent.getStringExtra("drugName");
		// 药物头像
		drugIcon = intent.getIntExtra("drugIcon", 0);
		// 用药人名称
		takeDrugUserName = intent.getStringExtra("takeDrugUserName");
		// 用药人头像
		takeDrugUserIcon = intent.getIntExtra("takeDrugUserIcon", 0);
		// 用药人id
		takeDrugUserId = intent.getStringExtra("takeDrugUserId");
		// 随访人名字
		drugFriendName = intent.getStringExtra("drugFriendName");
		// 随访人头像
		drugFriendIcon = intent.getIntExtra("drugFriendIcon", 0);
		// 随访人id
		drugFriendId = intent.getStringExtra("drugFriendId");
		// 用药计划
		drugPlans = intent.getStringArrayListExtra("drugPlans");
		// 备注
		remark = intent.getStringExtra("remark");
		// 备注图片
		remarkIcons = intent.getStringArrayListExtra("remarkIcons");
		
		// 设置内容
		drugNameText.setText(drugName);
		setDrugIcon(drugIcon);
		takeDrugUserNameText.setText(takeDrugUserName);
		setTakeDrugUserIcon(takeDrugUserIcon);
		setDrugFriendIcon(drugFriendIcon);
		drugFriendNameText.setText(drugFriendName);
		// The remark is concatenated after a label, so a missing "remark" extra shows the text
		// null after it.
		remarkText.setText("备注：" + remark);
		
	}

	/**
	 * 设置药物头像
	 * 
	 * @param icon
	 *            药物图标类型
	 */
	private void setDrugIcon(int icon) {
		// Codes 0 to 11 each pick a bottle drawable, and any other value falls back to the
		// drawable used for 0. Example: 7 shows bottle_22, and 12 or -1 shows bottle.
		switch (icon) {
		case 0:
			drugIconImage.setImageResource(R.drawable.bottle);
			break;
		case 1:
			drugIconImage.setImageResource(R.drawable.bottle_0);
			break;
		case 2:
			drugIconImage.setImageResource(R.drawable.bottle_13);
			break;
		case 3:
			drugIconImage.setImageResource(R.drawable.bottle_4);
			break;
		case 4:
			drugIconImage.setImageResource(R.drawable.bottle_15);
			break;
		case 5:
			drugIconImage.setImageResource(R.drawable.bottle_14);
			break;
		case 6:
			drugIconImage.setImageResource(R.drawable.bottle_5);
			break;
		case 7:
			drugIconImage.setImageResource(R.drawable.bottle_22);
			break;
		case 8:
			drugIconImage.setImageResource(R.drawable.bottle_21);
			break;
		case 9:
			drugIconImage.setImageResource(R.drawable.bottle_11);
			break;
		case 10:
			drugIconImage.setImageResource(R.drawable.bottle_12);
			break;
		case 11:
			drugIconImage.setImageResource(R.drawable.bottle_20);
			break;
		default:
			drugIconImage.setImageResource(R.drawable.bottle);
			break;
		}
	}

	// Builds a fresh dialog on every call and overwrites imageDialog, so the field only reaches
	// the latest preview.
	void showImageDialog(Bitmap bitmap) {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.popup_image_layout, null);
		imageDialog = new Dialog(TakeDrugDetailActivity.this, R.style.loading_dialog2);
		ImageView imageView = (ImageView) view.findViewById(R.id.image_preview_image);
		imageView.setImageBitmap(bitmap);
		imageDialog.setContentView(view);
		imageDialog.show();
	}

	/**
	 * 删除提醒
	 */
	private void deleteRemind(String remindId) {
		// Matching on objectId targets a single Remind row. deleteAllInBackground runs off the UI
		// thread and reports to TakeDrugDeleteCallback, which is given this activity. onClick
		// shows the loading dialog before calling this.
		AVQuery<AVObject> query = new AVQuery<AVObject>("Remind");
		query.whereEqualTo("objectId", remindId);
		query.deleteAllInBackground(new TakeDrugDeleteCallback(this));
	}

	/**
	 * 删除相应的用药计划
	 * @param list 用药计划Id集合
	 */
	void deleteDrugPlans(ArrayList list) {
		// A null list does nothing, not even the loading dialog. Otherwise one dialog is shown,
		// then one background fetch starts per id: with three ids, three getInBackground calls
		// start, each with its own callback. Every element must be a String or the cast throws.
		if (list != null) {
			showLoading();
			for (int i = 0; i < list.size(); i++) {
				AVQuery<AVObject> query = new AVQuery<AVObject>("DrugPlan");
				query.getInBackground((String) list.get(i), new TakeDrugLoadCallback(this));
			}
		}
	}

	/**
	 * 编辑药物及用药信息
	 */
	private void editDrug() {
		// Opens AddDrugActivity2 with type "update" and the values this screen read from its own
		// Intent.
		Intent intent = new Intent(this, AddDrugActivity2.class);
		intent.putExtra("type", "update");
		// 提醒Id
		intent.putExtra("remindId", remindId);
		// 药物名称
		intent.putExtra("drugName", drugName);
		// 药物头像
		intent.putExtra("drugIcon", drugIcon);
		// 用药人Id
		intent.putExtra("takeDrugUserId", takeDrugUserId);
		// 用药人名称
		intent.putExtra("takeDrugUserName", takeDrugUserName);
		// 随访人名字
		intent.putExtra("drugFriendName", drugFriendName);
		// 随访人id
		intent.putExtra("drugFriendId", drugFriendId);
		// 用药计划
		intent.putExtra("drugPlans", drugPlans);
		// 备注
		intent.putExtra("remark", remark);
		// 备注图片
		intent.putExtra("remarkIcons", remarkIcons);
		startActivity(intent);
		// finish removes this screen, whose fields were read once from its Intent, so going back
		// from the editor does not land on the old values.
		finish();
	}

	/**
	 * 设置用药人头像
	 * 
	 * @param icon
	 *            头像类型
	 */
	private void setTakeDrugUserIcon(int icon) {
		// Codes 0 to 5 each pick a person drawable; any other value uses classify_daugther, the
		// same as 5.
		switch (icon) {
		case 0:
			takeDrugUserIconImage.setImageResource(R.drawable.classify_male);
			break;
		case 1:
			takeDrugUserIconImage.setImageResource(R.drawable.classify_female);
			break;
		case 2:
			takeDrugUserIconImage.setImageResource(R.drawable.classify_father);
			break;
		case 3:
			takeDrugUserIconImage.setImageResource(R.drawable.classify_mother);
			break;
		case 4:
			takeDrugUserIconImage.setImageResource(R.drawable.classify_son);
			break;
		case 5:
			takeDrugUserIconImage.setImageResource(R.drawable.classify_daugther);
			break;
		default:
			takeDrugUserIconImage.setImageResource(R.drawable.classify_daugther);
			break;
		}
	}

	// Same code-to-drawable mapping as setTakeDrugUserIcon, applied to the follow-up person's
	// image.
	private void setDrugFriendIcon(int icon) {
		switch (icon) {
		case 0:
			drugFriendIconImage.setImageResource(R.drawable.classify_male);
			break;
		case 1:
			drugFriendIconImage.setImageResource(R.drawable.classify_female);
			break;
		case 2:
			drugFriendIconImage.setImageResource(R.drawable.classify_father);
			break;
		case 3:
			drugFriendIconImage.setImageResource(R.drawable.classify_mother);
			break;
		case 4:
			drugFriendIconImage.setImageResource(R.drawable.classify_son);
			break;
		case 5:
			drugFriendIconImage.setImageResource(R.drawable.classify_daugther);
			break;
		default:
			drugFriendIconImage.setImageResource(R.drawable.classify_daugther);
			break;
		}
	}

	void loadImages(ArrayList list) {
		// The task gets this activity and the path list and runs on the shared executor, off the
		// UI thread.
		TakeDrugImageLoadTask loadTask = new TakeDrugImageLoadTask(this, list);
		ExecutorHolder.getExecutor().execute(loadTask);
	}

	// Each call inflates a new waiting dialog into loadingDialog. Touches outside cannot dismiss
	// it, so it stays until code closes it.
	private void showLoading() {
		loadingDialog = new Dialog(TakeDrugDetailActivity.this, R.style.loading_dialog2);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.waiting_dialog, null);
		loadingDialog.setContentView(view);
		loadingDialog.show();
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	// 返回、编辑、删除按钮及药物详情点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.drug_detail_delete_button:
			// The dialog is shown before the request starts so it covers the whole background
			// delete.
			showLoading();
			deleteRemind(remindId);
			break;
		case R.id.drug_detail_edit_button:
			editDrug();
			break;
		case R.id.drug_detail_back_image:
			finish();
			break;
		case R.id.drug_detail_drugdetail_layout:
			// The drug detail screen receives only the drug name, as its title extra.
			Intent intent = new Intent(TakeDrugDetailActivity.this, DrugDetailActivity.class);
			intent.putExtra("title", drugName);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_drug_detail);
		// initViews runs first so the fields are filled before the handler message is sent.
		initViews();
		message.what = 0;
		handler.sendMessage(message);
		// A Message that has been sent cannot be sent again, so a fresh one from obtainMessage
		// replaces it for any later send. The toast is only built here, not shown.
		message = handler.obtainMessage();
		toast = Toast.makeText(TakeDrugDetailActivity.this, "正在下载图片", Toast.LENGTH_SHORT);
	}

	// These lifecycle overrides only call through to the superclass.
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The sessions opened here are closed in onPause, which keeps both SDK calls paired.
		TCAgent.onResume(TakeDrugDetailActivity.this);
		AVAnalytics.onResume(TakeDrugDetailActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(TakeDrugDetailActivity.this);
		AVAnalytics.onPause(TakeDrugDetailActivity.this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// Field initializers run at construction, before onCreate, so the handler and the grid
	// listener already exist when onCreate and initViews use them.
	Message message = new Message();
	Handler handler = new DetailHandler(this);
	AdapterView.OnItemClickListener gridItemClickListener = new TakeDrugImageClickListener(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes planList directly, so planList must hold the plans in the order the
		// list view shows them. The casts below need DrugPlan to return ArrayList instances.
		Intent intent = new Intent(TakeDrugDetailActivity.this, TakeDrugTimeDetailActivity.class);
		intent.putExtra("schedule", planList.get(position).getSchedule());
		intent.putExtra("frequency", planList.get(position).getFrequency());
		intent.putExtra("startDate", planList.get(position).getStartTime());
		intent.putStringArrayListExtra("quantitys", (ArrayList<String>) planList.get(position).getQuantities());
		intent.putStringArrayListExtra("times", (ArrayList<String>) planList.get(position).getTimes());
		intent.putStringArrayListExtra("units", (ArrayList<String>) planList.get(position).getUnits());
		startActivity(intent);
	}
}
