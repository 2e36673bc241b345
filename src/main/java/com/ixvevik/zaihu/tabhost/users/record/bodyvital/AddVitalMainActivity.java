/*
 * Adds or edits one vital-sign record, and the type extra picks the kind: 1 blood pressure, 2
 * heart rate, 3 respiratory rate, 4 body temperature. onCreate builds the views and reads the
 * extras. For an edit it moves the picker to the stored day and fills the matching field, and
 * updateFieldVisibility hides the other three input groups. The save button runs saveRecord, which
 * blocks future days and empty inputs. It then either creates a new Vital object or fetches the
 * existing one by objectId and hands it to a callback for that kind.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodyvital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.BitmapUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.Calendar;

public class AddVitalMainActivity extends Activity implements View.OnClickListener{

	DatePicker datePicker;//日期
	LinearLayout bloodPressureLayout,heartRateLayout,respiratoryRateLayout,temperatureLayout;
	EditText systolicEdit,diastolicEdit,heartRateEdit,respiratoryRateEdit,temperatureEdit;//高压，低压，心率，呼吸率，体温
	ImageView backButton;//返回
	TextView saveButton,titleText;
	/**
	 * Read once when the activity is constructed and stored as the user pointer of each new
	 * record.
	 */
	AVUser currentUser = AVUser.getCurrentUser();
	/**
	 * date is seeded by initViews, rewritten by the date listener and saved with new records;
	 * value holds the stored value of an edited record, read only when objectId is not empty.
	 */
	String date,value;
	String recordDate;
	/**
	 * An empty string means a new record; onCreate calls equals on it unconditionally, so the
	 * objectId extra must be present.
	 */
	String objectId;
	/**
	 * 1 to 4 select the vital kind. With 0, the default when the extra is missing, no group is
	 * hidden and save does nothing beyond the future-date check.
	 */
	int type = 0;
	/**
	 * Set only by the date listener. It stays false until the picker is changed, because the
	 * picker starts on today or on the record's saved day.
	 */
	boolean isFutureDate;
	
	private void initViews(){
		datePicker = (DatePicker) findViewById(R.id.add_vital_record_date);
		//初始化日期
		final Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Seeds date with today so that a save without touching the picker still has a day to
		// store.
		date=BitmapUtils.formatDate(year, month, day);
		datePicker.init(year, month, day, new AddVitalDateListener(this));
		
		
		bloodPressureLayout = (LinearLayout) findViewById(R.id.add_vital_blood_pressure_layout);
		heartRateLayout = (LinearLayout) findViewById(R.id.add_vital_heart_rate_layout);
		respiratoryRateLayout = (LinearLayout) findViewById(R.id.add_vital_respiratory_rate_layout);
		temperatureLayout = (LinearLayout) findViewById(R.id.add_vital_temperature_layout);
		systolicEdit = (EditText) findViewById(R.id.add_vital_systolic_edit);
		diastolicEdit = (EditText) findViewById(R.id.add_vital_diastolic_edit);
		heartRateEdit = (EditText) findViewById(R.id.add_vital_heart_rate_edit);
		respiratoryRateEdit = (EditText) findViewById(R.id.add_vital_respiratory_rate_edit);
		temperatureEdit = (EditText) findViewById(R.id.add_vital_temperature_edit);
		backButton = (ImageView) findViewById(R.id.add_vital_back_button);
		saveButton = (TextView) findViewById(R.id.add_vital_save_button);
		titleText = (TextView) findViewById(R.id.add_vital_title_text);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		
	}
	
	/**
	 * isFutureDate is the flag from the last picker change and is not recomputed here. The
	 * empty-field checks compare only with "", so input made of spaces passes them.
	 */
	private void saveRecord(int type){
		if(isFutureDate){
			Toast.makeText(AddVitalMainActivity.this, "时间不能晚于当前", Toast.LENGTH_SHORT).show();
		}else{
			AVObject vitalRecord;
			switch (type) {
			case 1:
				if(systolicEdit.getText().toString().equals("") || diastolicEdit.getText().toString().equals("")){
					Toast.makeText(AddVitalMainActivity.this, "血压不能为空", Toast.LENGTH_SHORT).show();
				}else{
					 // Joined as systolic/diastolic, so 120 and 80 give "120/80", the form that
					 // updateFieldVisibility splits apart again when editing.
					 String pressureValue = systolicEdit.getText().toString()+"/"+diastolicEdit.getText().toString();
					 if(objectId.equals("")){
						 // New record: user, type, date and value are set on a fresh Vital object,
						 // which is then saved in the background.
						 vitalRecord = new AVObject("Vital");
							vitalRecord.put("user", currentUser);
							vitalRecord.put("type", "bloodPressure");
							vitalRecord.put("date", date);
							vitalRecord.put("value", pressureValue);
							vitalRecord.saveInBackground(new AddVitalSaveCallback(this));
							
					 }else{

							// Edit: the record is fetched by id in the background. This fetch
							// callback is the only one of the four that is handed the new value
							// directly.
							AVQuery<AVObject> query = new AVQuery<AVObject>("Vital");
							query.whereEqualTo("objectId", objectId);
							query.getInBackground(objectId, new BloodPressureFetchCallback(this, pressureValue));

							
					 }
					
				}
				break;
			case 2:
				if(heartRateEdit.getText().toString().equals("")){
					Toast.makeText(AddVitalMainActivity.this, "心率不能为空", Toast.LENGTH_SHORT).show();

				}else{
					
					if(objectId.equals("")){
						vitalRecord = new AVObject("Vital");
						vitalRecord.put("user", currentUser);
						vitalRecord.put("type", "heartRate");
						vitalRecord.put("date", date);
						vitalRecord.put("value", heartRateEdit.getText().toString());
						vitalRecord.saveInBackground(new VitalUpdateSaveCallback(this));
					}else{
						AVQuery<AVObject> query = new AVQuery<AVObject>("Vital");
						query.whereEqualTo("objectId", objectId);
						query.getInBackground(objectId, new HeartRateFetchCallback(this));
						
						
					}
				}
				break;
			case 3:
				if(respiratoryRateEdit.getText().toString().equals("")){
					Toast.makeText(AddVitalMainActivity.this, "呼吸率不能为空", Toast.LENGTH_SHORT).show();
				}else{
					
					if(objectId.equals("")){
						vitalRecord = new AVObject("Vital");
						vitalRecord.put("user", currentUser);
						// This type string must match the one BodyDataRespiratoryRateMainActivity
						// queries, or new records will not show up in that list.
						vitalRecord.put("type", "respiratoryReta");
						vitalRecord.put("date", date);
						vitalRecord.put("value", respiratoryRateEdit.getText().toString());
						vitalRecord.saveInBackground(new AddVitalRecordSaveCallback(this));
					}else{
						AVQuery<AVObject> query = new AVQuery<AVObject>("Vital");
						query.whereEqualTo("objectId", objectId);
						query.getInBackground(objectId, new RespiratoryRateFetchCallback(this));

						
					}
				}
				break;
			case 4:
				if(temperatureEdit.getText().toString().equals("")){
					Toast.makeText(AddVitalMainActivity.this, "体温不能为空", Toast.LENGTH_SHORT).show();
					
				}else{
					if(objectId.equals("")){
						vitalRecord = new AVObject("Vital");
						vitalRecord.put("user", currentUser);
						vitalRecord.put("type", "bodyTemperature");
						vitalRecord.put("date", date);
						vitalRecord.put("value", temperatureEdit.getText().toString());
						vitalRecord.saveInBackground(new AddVitalSaveFinishCallback(this));
					}else{
						AVQuery<AVObject> query = new AVQuery<AVObject>("Vital");
						query.whereEqualTo("objectId", objectId);
						query.getInBackground(objectId, new BodyTemperatureFetchCallback(this));

						
					}
				}
				break;
			default:
				break;
			}
		}

		
	}
	
	/**
	 * Hides the three input groups that type does not use and, for an edit, fills the remaining
	 * field from value. "120/80" splits into "120" and "80", and a value without "/" fills only
	 * the systolic field.
	 */
	private void updateFieldVisibility(int type){
		switch (type) {
		case 1:
			heartRateLayout.setVisibility(View.GONE);
			respiratoryRateLayout.setVisibility(View.GONE);
			temperatureLayout.setVisibility(View.GONE);
			if(!objectId.equals("")){
				String[] pressure = value.split("/");
				systolicEdit.setText(pressure[0]);
				if(pressure.length > 1){
					diastolicEdit.setText(pressure[1]);
				}
			}
			
			break;
		case 2:
			bloodPressureLayout.setVisibility(View.GONE);
			respiratoryRateLayout.setVisibility(View.GONE);
			temperatureLayout.setVisibility(View.GONE);
			if(!objectId.equals("")){
				heartRateEdit.setText(value);
			}
			
			break;
		case 3:
			bloodPressureLayout.setVisibility(View.GONE);
			heartRateLayout.setVisibility(View.GONE);
			temperatureLayout.setVisibility(View.GONE);
			if(!objectId.equals("")){
				respiratoryRateEdit.setText(value);
			}
			
			break;
		case 4:
			bloodPressureLayout.setVisibility(View.GONE);
			heartRateLayout.setVisibility(View.GONE);
			respiratoryRateLayout.setVisibility(View.GONE);
			if(!objectId.equals("")){
				temperatureEdit.setText(value);
			}
			
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_vital);
		initViews();
		Intent intent = getIntent();
		type=intent.getIntExtra("type", 0);
		objectId = intent.getStringExtra("objectId");
		// Only edits carry date and value extras; a new record keeps today's date and the layout's
		// title.
		if(!objectId.equals("")){
			recordDate = intent.getStringExtra("date");
			// The picker moves to the record's "yyyy-MM-dd" date, and its listener sets date, so
			// an update keeps the stored day unless the user picks another.
			String[] day = recordDate.split("-");
			// The month in the string counts from one while DatePicker months count from zero, so
			// a month part of 5 becomes index 4.
			datePicker.updateDate(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1,
					Integer.parseInt(day[2]));
			value = intent.getStringExtra("value");
			titleText.setText("修改体征");
		}
		// Runs after value is read so that the edit field can be filled from it.
		updateFieldVisibility(type);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both analytics agents are started here and paired with the calls in onPause.
		TCAgent.onResume(this);
		AVAnalytics.onResume(this);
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
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		AVAnalytics.onPause(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back closes the screen without saving anything.
		case R.id.add_vital_back_button:
			finish();
			break;
		case R.id.add_vital_save_button:
			saveRecord(type);
			break;

		default:
			break;
		}
	}


	

}
