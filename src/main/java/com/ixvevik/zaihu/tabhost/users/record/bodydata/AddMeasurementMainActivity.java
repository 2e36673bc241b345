/*
 * Lets the user create or edit one record in the BodyMeasurement class. The list screens start it
 * with a "type" code and an "objectId" extra, where an empty id means a new record. When editing,
 * onCreate also reads the "date" and "value" extras into the date picker and the one input left
 * visible. The save button calls saveMeasurement. For a new record it saves an object holding the
 * user, a type name, the date string and the value. For an existing record it fetches the object
 * by id and passes the result to a get callback for that type.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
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
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddMeasurementMainActivity extends Activity implements
		View.OnClickListener {

	LinearLayout heightRow;
	LinearLayout weightRow;
	LinearLayout waistRow;
	LinearLayout hipRow;
	LinearLayout bodyFatRow;
	DatePicker datePicker;

	ClearEditText heightInput;
	ClearEditText weightInput;
	ClearEditText waistInput;
	ClearEditText hipInput;
	ClearEditText bodyFatInput;

	ImageView backButton;
	TextView saveButton;
	TextView titleView;

	String selectedDate;
	/**
	 * saveMeasurement checks this to refuse a save. This class never assigns it, so it starts
	 * false; the date listener is handed this activity.
	 */
	boolean dateOutOfRange;

	int measurementType = 0;// 0=init; 1=height; 2=bodymass; 3=waist; 4=hip;
							// 5=bodyfat;

	String objectId;
	/**
	 * Set only in edit mode, from the "date" and "value" extras. In create mode both stay null.
	 */
	String originalDate;
	String originalValue;

	/**
	 * Read once when the activity instance is built, and stored as the "user" pointer on every new
	 * record.
	 */
	AVUser currentUser = AVUser.getCurrentUser();

	/**
	 * Starts the picker at today's date with an AddMeasurementDateListener and sends both button
	 * clicks to this activity's onClick. onCreate must call it before any view is used.
	 */
	private void initViews() {
		datePicker = (DatePicker) findViewById(R.id.datepicker_record);
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		selectedDate = BitmapUtils.formatDate(year, month, day);
		datePicker.init(year, month, day, new AddMeasurementDateListener(this));

		heightRow = (LinearLayout) findViewById(R.id.layout_height);
		heightInput = (ClearEditText) findViewById(R.id.input_height);

		weightRow = (LinearLayout) findViewById(R.id.layout_weight);
		weightInput = (ClearEditText) findViewById(R.id.input_weight);

		waistRow = (LinearLayout) findViewById(R.id.layout_waist);
		waistInput = (ClearEditText) findViewById(R.id.input_waist);

		hipRow = (LinearLayout) findViewById(R.id.layout_hip);
		hipInput = (ClearEditText) findViewById(R.id.input_hip);

		bodyFatRow = (LinearLayout) findViewById(R.id.layout_bodyfat);
		bodyFatInput = (ClearEditText) findViewById(R.id.input_bodyfat);

		backButton = (ImageView) findViewById(R.id.image_back);
		saveButton = (TextView) findViewById(R.id.button_save);
		titleView = (TextView) findViewById(R.id.textview_createtitle);

		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

	}

	/**
	 * The type code picks the server type name: 1 height, 2 bodyMass, 3 waistline, 4 hipline, 5
	 * bodyFat; 0 does nothing. An empty input only shows a toast. The value is stored as the typed
	 * text string.
	 */
	private void saveMeasurement(int type) {
		Calendar cal = Calendar.getInstance();
		cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		Date date = cal.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		// This replaces whatever was written into selectedDate earlier: the day comes from the
		// picker and the time of day from the moment of saving, with a 24-hour clock.
		selectedDate = formatter.format(date);

		// selectedDate has already been rewritten by this point, even when the save is then
		// refused.
		if (dateOutOfRange) {
			Toast.makeText(this, "时间不能晚于当前", Toast.LENGTH_SHORT).show();
		} else {
			switch (type) {
			case 0:
				break;
			case 1:
				if (heightInput.getText().toString().equals("")) {
					Toast.makeText(this, "身高不能为空", Toast.LENGTH_SHORT).show();
				} else {
					// objectId must not be null, since equals is called on it. The empty string
					// marks create mode, which the list screens' add buttons pass.
					if (objectId.equals("")) {
						AVObject obj = new AVObject("BodyMeasurement");
						obj.put("user", currentUser);
						obj.put("type", "height");
						obj.put("date", selectedDate);
						obj.put("value", heightInput.getText().toString());
						obj.saveInBackground(new SaveFieldCallback(this));
					} else {
						// In edit mode nothing is written here. The stored object is fetched by
						// id, and the result goes to HeightGetCallback together with this
						// activity.
						AVQuery<AVObject> query = new AVQuery<AVObject>(
								"BodyMeasurement");
						query.getInBackground(objectId, new HeightGetCallback(this));
					}
				}
				break;
			// Cases 2 to 5 repeat case 1, each with its own input, type name and save and get
			// callbacks.
			case 2:
				if (weightInput.getText().toString().equals("")) {
					Toast.makeText(this, "体重不能为空", Toast.LENGTH_SHORT).show();
				} else {
					if (objectId.equals("")) {
						AVObject obj = new AVObject("BodyMeasurement");
						obj.put("user", currentUser);
						obj.put("type", "bodyMass");
						obj.put("date", selectedDate);
						obj.put("value", weightInput.getText().toString());
						obj.saveInBackground(new BodyMassLocalSaveCallback(this));
					} else {
						AVQuery<AVObject> query = new AVQuery<AVObject>(
								"BodyMeasurement");
						query.getInBackground(objectId, new BodyMassGetCallback(this));
					}
				}
				break;
			case 3:
				if (waistInput.getText().toString().equals("")) {
					Toast.makeText(this, "腰围不能为空", Toast.LENGTH_SHORT).show();
				} else {
					if (objectId.equals("")) {
						AVObject obj = new AVObject("BodyMeasurement");
						obj.put("user", currentUser);
						obj.put("type", "waistline");
						obj.put("date", selectedDate);
						obj.put("value", waistInput.getText().toString());
						obj.saveInBackground(new WaistlineLocalSaveCallback(this));
					} else {
						AVQuery<AVObject> query = new AVQuery<AVObject>(
								"BodyMeasurement");
						query.getInBackground(objectId, new WaistlineGetCallback(this));
					}
				}
				break;
			case 4:
				if (hipInput.getText().toString().equals("")) {
					Toast.makeText(this, "臀围不能为空", Toast.LENGTH_SHORT).show();
				} else {
					if (objectId.equals("")) {
						AVObject obj = new AVObject("BodyMeasurement");
						obj.put("user", currentUser);
						obj.put("type", "hipline");
						obj.put("date", selectedDate);
						obj.put("value", hipInput.getText().toString());
						obj.saveInBackground(new HiplineLocalSaveCallback(this));
					} else {
						AVQuery<AVObject> query = new AVQuery<AVObject>(
								"BodyMeasurement");
						query.getInBackground(objectId, new HiplineGetCallback(this));
					}
				}
				break;
			case 5:
				if (bodyFatInput.getText().toString().equals("")) {
					Toast.makeText(this, "体脂不能为空", Toast.LENGTH_SHORT).show();
				} else {
					if (objectId.equals("")) {
						AVObject obj = new AVObject("BodyMeasurement");
						obj.put("user", currentUser);
						obj.put("type", "bodyFat");
						obj.put("date", selectedDate);
						obj.put("value", bodyFatInput.getText().toString());
						obj.saveInBackground(new AddMeasurementSaveCallback(this));
					} else {
						AVQuery<AVObject> query = new AVQuery<AVObject>(
								"BodyMeasurement");
						query.getInBackground(objectId, new AddMeasurementGetCallback(this));
					}
				}
				break;
			}
		}
	}

	/**
	 * Hides the four rows that do not match the type and puts originalValue into the remaining
	 * input. For type 0 all five rows stay visible and nothing is filled. In create mode
	 * originalValue is null, which a TextView shows as empty.
	 */
	private void showOnlyInput(int type) {
		switch (type) {
		case 0:
			break;
		case 1:
			weightRow.setVisibility(View.GONE);
			waistRow.setVisibility(View.GONE);
			hipRow.setVisibility(View.GONE);
			bodyFatRow.setVisibility(View.GONE);
			heightInput.setText(originalValue);
			break;
		case 2:
			heightRow.setVisibility(View.GONE);
			waistRow.setVisibility(View.GONE);
			hipRow.setVisibility(View.GONE);
			bodyFatRow.setVisibility(View.GONE);
			weightInput.setText(originalValue);
			break;
		case 3:
			heightRow.setVisibility(View.GONE);
			weightRow.setVisibility(View.GONE);
			hipRow.setVisibility(View.GONE);
			bodyFatRow.setVisibility(View.GONE);
			waistInput.setText(originalValue);
			break;
		case 4:
			heightRow.setVisibility(View.GONE);
			weightRow.setVisibility(View.GONE);
			waistRow.setVisibility(View.GONE);
			bodyFatRow.setVisibility(View.GONE);
			hipInput.setText(originalValue);
			break;
		case 5:
			heightRow.setVisibility(View.GONE);
			weightRow.setVisibility(View.GONE);
			waistRow.setVisibility(View.GONE);
			hipRow.setVisibility(View.GONE);
			bodyFatInput.setText(originalValue);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can only be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_measurement);

		// The views must exist before the intent is read, because the edit branch updates the
		// picker and the title.
		initViews();

		Intent intent = this.getIntent();
		// A missing "type" extra gives 0, and with 0 neither saving nor row hiding does anything.
		measurementType = intent.getIntExtra("type", 0);

		objectId = intent.getStringExtra("objectId");

		// Any id other than the empty string is taken as an existing record to edit, and the
		// edit-mode title is set.
		if (!objectId.equals("")) {
			originalDate = intent.getStringExtra("date");
			originalValue = intent.getStringExtra("value");
			titleView.setText("修改测量");
			if (originalDate != null) {
				try {
					Calendar cal = Calendar.getInstance();
					// Uses the same pattern that saveMeasurement writes, so a stored "yyyy-MM-dd
					// HH:mm:ss" string reads back. A string that does not parse leaves the picker
					// on today.
					cal.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
							Locale.getDefault()).parse(originalDate));
					datePicker.updateDate(cal.get(Calendar.YEAR),
							cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
				} catch (ParseException e) {
				}
			}
		}
		// Runs after the extras are read, so originalValue is known when the input is filled.
		showOnlyInput(measurementType);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// These calls pair with the resume calls in onResume, so both analytics agents see
		// matching start and end points for this screen.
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
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View view) {
		// initViews registers only the save button and the back image, so only these two ids
		// arrive here.
		switch (view.getId()) {
		case R.id.button_save:
			saveMeasurement(measurementType);
			break;
		case R.id.image_back:
			this.finish();
			break;
		}
	}

}
