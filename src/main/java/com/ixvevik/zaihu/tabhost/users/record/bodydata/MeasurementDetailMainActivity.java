/*
 * Shows one body measurement passed in through intent extras and lets the user edit or delete it.
 * onCreate reads type, objectId, date and value, and showType picks the label and unit from the
 * type code. Edit hands the same extras to AddMeasurementMainActivity. Delete opens a confirmation
 * dialog whose OK button calls deleteRecord, and DeleteRecordCallback closes the screen on
 * success.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

public class MeasurementDetailMainActivity extends Activity implements OnClickListener{
	
	String date;//日期
	String value;//数据测量值
	String objectId;
	ImageView backButton;//返回
	TextView editButton;//编辑
	TextView deleteButton;//删除
	TextView dateText;//日期文本
	TextView valueText;//数据测量值文本
	TextView typeLabel;//数据类型文本：身高 or 腰围
	Dialog deleteDialog;//删除确认对话框
	int type = 0;//记录数据类型 ： 1-身高 2-体重 3-腰围 4-臀围 5-体脂
	
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.measurement_detail_main_act_back_iv);
		editButton = (TextView) findViewById(R.id.measurement_detail_main_act_edit_tv);
		deleteButton = (TextView) findViewById(R.id.measurement_detail_main_act_delete_tv);
		dateText = (TextView) findViewById(R.id.measurement_detail_main_act_date_tv);
		valueText = (TextView) findViewById(R.id.measurement_detail_main_act_value_tv);
		typeLabel = (TextView) findViewById(R.id.measurement_detail_main_act_type_label_tv);
		
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}
	
	/**
	 * Any code outside 1 to 5, including the default 0 when no type extra arrived, leaves the
	 * label and value text unset.
	 */
	private void showType(int type){
		switch(type){
		case 1:
			typeLabel.setText("身高");
			valueText.setText(value+"　cm");
			break;
		case 2:
			typeLabel.setText("体重");
			valueText.setText(value+"　kg");
			break;
		case 3:
			typeLabel.setText("腰围");
			valueText.setText(value+"　cm");
			break;
		case 4:
			typeLabel.setText("臀围");
			valueText.setText(value+"　cm");
			break;
		case 5:
			typeLabel.setText("体脂");
			valueText.setText(value+"　kg");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Deletes every BodyMeasurement that matches the objectId, in the background.
	 * DeleteRecordCallback handles the result.
	 */
	void deleteRecord(String objectId){
		AVQuery<AVObject> query = new AVQuery<AVObject>("BodyMeasurement");
		query.whereEqualTo("objectId", objectId);
		query.deleteAllInBackground(new DeleteRecordCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.measurement_detail_main_act_back_iv:
			finish();
			break;
		case R.id.measurement_detail_main_act_edit_tv:
			Intent intent = new Intent(MeasurementDetailMainActivity.this, AddMeasurementMainActivity.class);
			intent.putExtra("date", date);
			intent.putExtra("value", value);
			intent.putExtra("objectId", objectId);
			intent.putExtra("type", type);
			startActivity(intent);
			// Finishing here means that leaving the editor goes back past this screen rather than
			// to its now stale values.
			finish();
			break;
		case R.id.measurement_detail_main_act_delete_tv:
			View dialogView = this.getLayoutInflater().inflate(R.layout.delete_measurement_record_dialog, null);
			// A new dialog is built on each tap and stored in deleteDialog, which the cancel
			// listener and onDestroy both read.
			deleteDialog = new Dialog(MeasurementDetailMainActivity.this, R.style.MyDialogStyle);
			deleteDialog.setContentView(dialogView);
			
			View cancel = deleteDialog.findViewById(R.id.delete_measurement_record_dialog_cancel_tv);
			View ok = deleteDialog.findViewById(R.id.delete_measurement_record_dialog_ok_tv);
			cancel.setOnClickListener(new CancelDialogClickListener(this));
			ok.setOnClickListener(new DeleteRecordClickListener(this));
			
			deleteDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.measurement_detail_main_activity);
		initViews();
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		// Both the edit path and the delete path use this objectId. A missing extra leaves it
		// null.
		objectId = intent.getStringExtra("objectId");
		date = intent.getStringExtra("date");
		value = intent.getStringExtra("value");
		dateText.setText(date);
		showType(type);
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

	@Override
	protected void onDestroy() {
		// Dismissing the dialog here keeps a showing dialog from outliving its activity's window,
		// for example when a successful delete finishes the screen while the dialog is still open.
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		}
		super.onDestroy();
	}
}
