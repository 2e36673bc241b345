/*
 * Shows one vital record passed in by a list screen and offers edit and delete. onCreate reads
 * date, value, objectId and type from the intent and sets the labels. The edit button forwards the
 * same four extras to AddVitalMainActivity and closes this screen. The menu button opens a dialog
 * whose cancel and ok buttons each get their own listener. deleteRecord removes the Vital objects
 * matching an objectId and reports to VitalDeleteCallback.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

public class VitalDetailsMainActivity extends Activity implements
		View.OnClickListener {

	TextView menuButton, editButton;// 菜单,编辑
	ImageView backButton;// 返回
	TextView valueText, dateText, typeText;
	/**
	 * A new dialog is built on each menu tap; onDestroy dismisses the one held here if it is
	 * showing.
	 */
	Dialog menuDialog ;

	int type = 0;
	/**
	 * Copied from the intent in onCreate and passed on unchanged to the edit screen.
	 */
	String date, value, objectId;

	private void initViews() {
		menuButton = (TextView) findViewById(R.id.vital_details_menu_button);
		editButton = (TextView) findViewById(R.id.vital_details_edit_button);
		backButton = (ImageView) findViewById(R.id.vital_details_back_button);
		valueText = (TextView) findViewById(R.id.vital_details_value_text);
		dateText = (TextView) findViewById(R.id.vital_details_date_text);
		typeText = (TextView) findViewById(R.id.vital_details_type_text);
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
	}

	/**
	 * Appends the unit after an ideographic space (U+3000), so value "36.5" with type 4 reads
	 * 36.5, that space, then ℃. Type 0 leaves both texts as the layout set them.
	 */
	private void setTypeLabels(int type){
		switch (type) {
		case 1:
			typeText.setText("血压");
			valueText.setText(value+"\u3000mmHg");
			break;
		case 2:
			typeText.setText("心率");
			valueText.setText(value+"\u3000次/分钟");
			break;
		case 3:
			typeText.setText("呼吸率");
			valueText.setText(value+"\u3000次/分钟");
			break;
		case 4:
			typeText.setText("体温");
			valueText.setText(value+"\u3000℃");
			break;
		default:
			break;
		}
		
	}
	void deleteRecord(String objectId){
		AVQuery<AVObject> query = new AVQuery<AVObject>("Vital");
		query.whereEqualTo("objectId", objectId);
		
		// Deletes through a query rather than a single object, so every Vital object matching
		// objectId is removed in the background.
		query.deleteAllInBackground(new VitalDeleteCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_vital_details);
		initViews();
		Intent intent = getIntent();
		date = intent.getStringExtra("date");
		value = intent.getStringExtra("value");
		objectId = intent.getStringExtra("objectId");
		type = intent.getIntExtra("type", 0);
		// Must run after value is read, since the labels append the unit to it.
		setTypeLabels(type);
		dateText.setText(date);

	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
		if (menuDialog != null && menuDialog.isShowing()) {
			menuDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vital_details_back_button:
			finish();
			break;
		case R.id.vital_details_edit_button:
			Intent intent = new Intent(VitalDetailsMainActivity.this, AddVitalMainActivity.class);
			intent.putExtra("date", date);
			intent.putExtra("value", value);
			intent.putExtra("objectId", objectId);
			intent.putExtra("type", type);
			startActivity(intent);
			// Finishing here means that leaving the edit screen returns to the list, which reloads
			// on resume, instead of to this screen's stale values.
			finish();
			break;
		case R.id.vital_details_menu_button:
			
			// Inflated with a null parent because the dialog becomes the parent through
			// setContentView.
			View view = this.getLayoutInflater().inflate(R.layout.dialog_delete_bodyvital_menu, null);
			
			menuDialog =new Dialog(VitalDetailsMainActivity.this,R.style.Menu_Dialog);

			menuDialog.setContentView(view);
			menuDialog.findViewById(R.id.delete_body_menu_cancel_button).setOnClickListener( new CancelClickListener(this));
			
			menuDialog.findViewById(R.id.delete_body_menu_ok_button).setOnClickListener(new SaveClickListener(this));
			
			menuDialog.show();
			
			break;
		default:
			break;
		}

	}
}
