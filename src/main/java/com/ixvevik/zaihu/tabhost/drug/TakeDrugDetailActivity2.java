/*
 * Shows a Medicine reminder passed as the Serializable "notifier" extra, along with optional
 * follow-up person extras. initViews turns each entry of the reminder's tags into a DrugPlan and
 * sorts them with TakeDrugActivity2StartTimeComparator. It then adds one numbered radio tab and
 * one AddTakeDrugPlanFragment per plan; buttonFragments and currentFragment track which fragment
 * is visible. Delete saves the Remind object with a status value rather than removing it, and edit
 * forwards the reminder to AddDrugActivity2 and closes this screen. As in the other detail screen,
 * views and fragments are built before a what=0 message goes to the handler.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.DrugPlan;
import com.ixvevik.zaihu.model.Medicine;
import com.ixvevik.zaihu.tools.ExecutorHolder;
import com.ixvevik.zaihu.tools.MyGridView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 吃药提醒详细信息界面
 */
public class TakeDrugDetailActivity2 extends Activity implements View.OnClickListener, PlanSubmitListener {

	ImageView backButton;// 返回按钮
	TextView editButton;// 编辑按钮
	ImageView drugIconImage;// 药物图标
	TextView drugNameText;// 药物名称
	TextView userNameText;// 随访人名称
	LinearLayout drugDetailLayout;// 药物详情布局
	TextView deleteButton;// 删除按钮
	MyGridView planGridView;// 用药图片网格控件
	TextView remarkText;// 备注图标、文字控件
	TextView labelText;// 备注label文字控件
	LinearLayout friendLayout;// 随访人布局
	
	View planLayout;//用药计划布局控件
	ImageView noteImage;
	TextView noteText;

	RadioGroup timeTagRadioGroup;// 时间段按钮组
	/**
	 * Filled together with timeTagRadios in addDrugPlan, so each tab maps to the one fragment
	 * created with it.
	 */
	HashMap<Button, AddTakeDrugPlanFragment> buttonFragments;// 按钮Fragment键值对
	List<RadioButton> timeTagRadios;// 时间段按钮集合
	Dialog loadingDialog;// 加载框
	Dialog imageDialog;// 图片框

	List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();// 用药图片集合
	/**
	 * Within this class every show hides the previous currentFragment first, so only one plan
	 * panel is visible at a time.
	 */
	AddTakeDrugPlanFragment currentFragment;// 选择的Fragment
	TakeDrugActivity2ImageAdapter unusedHelper;// 用药图片加载

	Medicine reminder;// 提醒数据
	/**
	 * Passed to the editor as the "image" extra.
	 */
	ArrayList<String> imageList = new ArrayList<String>();
	//随访人信息
	String friendId;
	String friendName;
	String age;
	String gender;
	String tel;
	String location;
	String pregnant;

	@SuppressLint("ShowToast")
	private void initViews() {
		backButton = (ImageView)findViewById(R.id.drug_detail_back_image);
		editButton = (TextView)findViewById(R.id.drug_detail_edit_button);
		drugIconImage = (ImageView)findViewById(R.id.drug_detail_icon_image);
		drugNameText = (TextView)findViewById(R.id.drug_detail_name_text);
		userNameText = (TextView)findViewById(R.id.drug_detail_friendname_text);
		remarkText = (TextView)findViewById(R.id.drug_detail_remarkcontent_text);
		planGridView = (MyGridView)findViewById(R.id.push_drugplan_imagepreview_list);
		planGridView.setOnItemClickListener(gridItemClickListener);
		deleteButton = (TextView)findViewById(R.id.drug_detail_delete_button);
	
		labelText = (TextView)findViewById(R.id.drug_detail_time_text);
		
		drugDetailLayout = (LinearLayout)findViewById(R.id.drug_detail_drugdetail_layout);
		planLayout = (View)findViewById(R.id.drug_edit_plan_layout_include);
		
		timeTagRadioGroup = (RadioGroup) planLayout.findViewById(R.id.drug_plan_time_tag_radio_group);
		noteImage = (ImageView) planLayout.findViewById(R.id.drug_plan_time_tag_book_img);
		noteText = (TextView) planLayout.findViewById(R.id.drug_plan_time_tag_book_text);
		friendLayout = (LinearLayout)findViewById(R.id.drug_detail_friend_layout);
		
		buttonFragments = new HashMap<Button, AddTakeDrugPlanFragment>();
		timeTagRadios = new ArrayList<RadioButton>();
		deleteButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);

		Intent intent = getIntent();
		// The "notifier" extra must be present, since its tags, type and other fields are read
		// without a null check. friendId stays null when no "friendid" extra is sent, and editDrug
		// uses that to pick the edit type.
		reminder = (Medicine)intent.getSerializableExtra("notifier");
		friendId = intent.getStringExtra("friendid");
		friendName = intent.getStringExtra("name");
		age = intent.getStringExtra("age");
		gender = intent.getStringExtra("gender");
		tel = intent.getStringExtra("tel");
		// The key is spelled "loctation", and editDrug writes it back under the same key, so
		// senders must use that spelling.
		location = intent.getStringExtra("loctation");
		pregnant = intent.getStringExtra("pregnant");
		
		List<DrugPlan> plans = new ArrayList<DrugPlan>();
		// Each tag must be a map holding the drugTimes, drugQuantitys and drugUnits lists and the
		// drugFrequency, drugSchedule and startTime strings; all the casts are unchecked.
		for (int i = 0; i < reminder.getTags().size(); i++) {
			Map<String, Object> map = (Map<String, Object>) reminder.getTags().get(i);
			DrugPlan plan = new DrugPlan();
			List<String> times = (List<String>)map.get("drugTimes");
			plan.setTimes(times);
			List<String> quantitys = (List<String>)map.get("drugQuantitys");
			plan.setQuantities(quantitys);
			List<String> units = (List<String>)map.get("drugUnits");
			plan.setUnits(units);
			String frequency = (String)map.get("drugFrequency");
			plan.setFrequency(frequency);
			String schedule = (String)map.get("drugSchedule");
			plan.setSchedule(schedule);
			String startTime = (String)map.get("startTime");
			plan.setStartTime(startTime);
			plans.add(plan);
		}
		// 对数据进行排序
		Collections.sort(plans, new TakeDrugActivity2StartTimeComparator(this));
		for (int i = 0; i < plans.size(); i++) {
			addDrugPlan(plans.get(i));
		}
		// After the loop the last plan's fragment is the one showing, so this block hides it and
		// shows the first. Example: three plans leave tab 3 visible; then tab 1 is checked and its
		// fragment shown. With no tags there are no tabs and the block is skipped.
		if (timeTagRadios.size() > 0) {
			timeTagRadios.get(0).setChecked(true);
			FragmentManager manager = getFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			if (currentFragment != null) {
				transaction.hide(currentFragment);
			}
			AddTakeDrugPlanFragment f = buttonFragments.get(timeTagRadios.get(0));
			transaction.show(f).commit();
			currentFragment = f;
		}
		noteText.setVisibility(View.GONE);
		noteImage.setVisibility(View.GONE);
		// These two long combined names get a line break before one slash, so they wrap at a fixed
		// point. Any other type is shown as it is.
		if (reminder.getType().equals("氨酚伪麻美芬片（日片）/氨麻美敏片Ⅱ（夜片）")) {
			drugNameText.setText("氨酚伪麻美芬片（日片）\n/氨麻美敏片Ⅱ（夜片）");
		} else if (reminder.getType().equals("枸橼酸铋钾片/替硝唑片/克拉霉素片组合包装")) {
			drugNameText.setText("枸橼酸铋钾片/替硝唑片\n/克拉霉素片组合包装");
		} else {
			drugNameText.setText(reminder.getType());
		}
		// 设置内容
		setDrugIcon(reminder.getDosage());
		// getIcon supplies the follow-up person's name here, just as getDosage supplies the bottle
		// code above.
		userNameText.setText(reminder.getIcon());
		remarkText.setText(reminder.getRemark());
		// 如果没有下述数据则不显示相关内容
		if (reminder.getIcon() != null && reminder.getIcon().length() > 0) {
			//do nothing
		} else {
			friendLayout.setVisibility(View.GONE);
		}
		// The remark label and text are hidden together when there is no remark.
		if (reminder.getRemark() != null && reminder.getRemark().length() > 0) {
			
		} else {
			labelText.setVisibility(View.GONE);
			remarkText.setVisibility(View.GONE);
		}
		// Only a non-empty brand makes the drug row clickable. Without one, the arrow image is
		// hidden and no listener is set.
		if (reminder.getBrand() != null && reminder.getBrand().length() > 0) {
			drugDetailLayout.setOnClickListener(this);
		} else {
			View view = (View)findViewById(R.id.drug_detail_next_step_image);
			view.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置药物头像
	 * @param icon 药物图标类型
	 */
	private void setDrugIcon(int icon) {
		// Codes 0 to 11 each pick a bottle drawable; any other value falls back to bottle, the
		// same as 0.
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

	/**
	 * 查看大图
	 * @param bitmap：图片
	 */
	@SuppressLint("InflateParams")
	void showImageDialog(Bitmap bitmap) {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.popup_image_layout, null);
		imageDialog = new Dialog(TakeDrugDetailActivity2.this, R.style.loading_dialog2);
		ImageView imageView = (ImageView) view.findViewById(R.id.image_preview_image);
		imageView.setImageBitmap(bitmap);
		imageDialog.setContentView(view);
		imageDialog.show();
	}

	// 新增用药Fragment页面
	private void addDrugPlan(DrugPlan plan) {
		// Appends a tab at the end of the group, then adds this plan's fragment to the frame and
		// shows it, hiding the previous one. The plan's unit list must be non-empty, because its
		// first unit is read to build the fragment's type list. The arguments carry isedit false.
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		RadioButton button = createTimeButton();
		timeTagRadioGroup.addView(button, timeTagRadioGroup.getChildCount());
		ArrayList<String> typeList = new ArrayList<String>();
		typeList.add((String) plan.getUnits().get(0));
		Bundle data = new Bundle();
		data.putStringArrayList("quantity", (ArrayList<String>) plan.getQuantities());
		data.putStringArrayList("time", (ArrayList<String>) plan.getTimes());
		data.putStringArrayList("unit", (ArrayList<String>) plan.getUnits());
		data.putString("frequency", plan.getFrequency());
		data.putString("schedule", plan.getSchedule());
		data.putString("starttime", plan.getStartTime());
		data.putBoolean("isedit", false);
		AddTakeDrugPlanFragment f = new AddTakeDrugPlanFragment(typeList);
		f.setArguments(data);
		buttonFragments.put(button, f);
		// timeTagRadios grows here, after createTimeButton has already read its size, so the
		// labels run 1, 2, 3.
		timeTagRadios.add(button);
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		// commit is asynchronous, but transactions apply in order, so the hide of the previous
		// fragment and this add happen in sequence.
		transaction.add(R.id.drug_edit_plan_panel_frame, f).show(f).commit();
		currentFragment = f;
	}

	/**
	 * 加载图片
	 * @param list 加载图片路径的集合
	 */
	void loadImages(ArrayList list) {
		TakeDrugActivity2ImageLoadTask loadTask = new TakeDrugActivity2ImageLoadTask(this, list);
		// Runs the load task on the shared executor, off the UI thread.
		ExecutorHolder.getExecutor().execute(loadTask);
	}

	/**
	 * 删除提醒
	 * @param objectId：提醒数据id
	 */
	private void deleteRemind(String objectId) {
		// The "alarm" preferences may hold a string set under this id. It is read here, null when
		// absent, and passed to the callback along with the id.
		SharedPreferences prefs = getSharedPreferences("alarm", MODE_PRIVATE);	
		Set<String> set = prefs.getStringSet(objectId, null);
		// Builds a Remind reference by id and saves status "已删除" in the background, so the row is
		// marked rather than deleted.
		AVObject object = new AVObject("Remind");
		object.setObjectId(objectId);
		object.put("status", "已删除");
		object.saveInBackground(new TakeDrugActivity2MarkDeletedCallback(this, objectId, set));
	}

	/**
	 * 编辑药物及用药信息
	 */
	private void editDrug() {
		Intent intent = new Intent(TakeDrugDetailActivity2.this, AddDrugActivity2.class);
		// With no "friendid" extra the type is "update". Otherwise it is "updatefriend", and the
		// friend extras go back under the same keys initViews read.
		if (friendId == null) {
			intent.putExtra("type", "update");
		} else {
			intent.putExtra("type", "updatefriend");
			intent.putExtra("friendid", friendId);
			intent.putExtra("name", friendName);
			intent.putExtra("age", age);
			intent.putExtra("gender", gender);
			intent.putExtra("tel", tel);
			intent.putExtra("loctation", location);
			intent.putExtra("pregnant", pregnant);
		}
		intent.putExtra("data", reminder);
		intent.putExtra("image", imageList);
		startActivity(intent);
		// finish keeps going back from the editor from landing on this screen's old data.
		finish();
	}

	/**
	 * 显示加载框
	 */
	@SuppressLint("InflateParams")
	private void showLoading() {
		// Each call inflates a new waiting dialog; touches outside cannot dismiss it.
		loadingDialog = new Dialog(TakeDrugDetailActivity2.this, R.style.loading_dialog2);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.waiting_dialog, null);
		loadingDialog.setContentView(view);
		loadingDialog.show();
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 创建切换Fragment的按钮
	 * @return 新建的按钮
	 */
	private RadioButton createTimeButton() {
		// -2 is LayoutParams.WRAP_CONTENT, for both width and height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2 , -2);
		RadioButton button = new RadioButton(this);
		button.setOnClickListener(new TakeDrugActivity2PlanTabListener(this));
		int size = timeTagRadios.size();
		button.setLayoutParams(params);
		button.setBackgroundResource(R.drawable.listbox_background);
		// Tag and label are the count before this button is added, plus one. Example: with two
		// tabs present, the new one is tagged and labelled 3.
		button.setTag(size + 1);
		button.setText(String.valueOf((size + 1)));
		button.setGravity(Gravity.CENTER);
		// A transparent button drawable hides the radio circle, leaving the listbox background as
		// the tab's look.
		button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
		return button;
	}

	@Override
	public void submit(View v, Fragment fragment) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.drug_detail_delete_button:
			showLoading();
			// getName holds the Remind objectId that deleteRemind marks.
			deleteRemind(reminder.getName());
			break;
		case R.id.drug_detail_edit_button:
			editDrug();
			break;
		case R.id.drug_detail_back_image:
			finish();
			break;
		case R.id.drug_detail_drugdetail_layout:
			Intent intent = new Intent(TakeDrugDetailActivity2.this, DrugDetailActivity.class);
			// This branch only fires when initViews found a brand and attached the listener, and
			// the brand becomes the detail screen's title.
			intent.putExtra("title", reminder.getBrand());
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
		setContentView(R.layout.activity_drug_detail_activity2);
		initViews();
		message.what = 0;
		handler.sendMessage(message);
		// A sent Message cannot be sent again, so obtainMessage supplies a fresh one for any later
		// send.
		message = handler.obtainMessage();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The sessions opened here are closed in onPause, which keeps both SDK calls paired.
		TCAgent.onResume(TakeDrugDetailActivity2.this);
		AVAnalytics.onResume(TakeDrugDetailActivity2.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(TakeDrugDetailActivity2.this);
		AVAnalytics.onPause(TakeDrugDetailActivity2.this);
	}

	/**
	 * These initializers run at construction, before onCreate, so the handler and the grid
	 * listener exist when initViews and onCreate use them.
	 */
	Message message = new Message();
	Handler handler = new TakeDrugActivity2Handler(this);
	AdapterView.OnItemClickListener gridItemClickListener = new TakeDrugActivity2ImageClickListener(this);
}
