/*
 * Shows a body-measurements screen where each row opens its own editor activity. On every resume,
 * the stored values are reread from AppPreferences and derived metrics are requested from
 * BodyMetricsHandler. A message is posted for a metric only when both of its inputs are non-zero.
 * The handler receives this activity, and the measurement fields are assigned before any message
 * is sent. Because the reload happens in onResume, returning from an editor refreshes the screen.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.users.record.bodydata.BodyDataBodyfatMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodydata.BodyDataHeightMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodydata.BodyDataHiplineMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodydata.BodyDataMassMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodydata.BodyDataWaistlineMainActivity;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.tendcloud.tenddata.TCAgent;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class BodyMeasurementMainActivity extends Activity implements
		View.OnClickListener {

	ImageView backButton;
	LinearLayout heightRow, massRow, waistlineRow, hipRow, bodyFatRow;
	TextView heightValue, massValue, waistlineValue;
	TextView explainButton;

	double height, mass, waistline, hipline, bodyFat;

	/**
	 * After each send, this is replaced with handler.obtainMessage(), because a Message already
	 * queued must not have its what changed for the next metric.
	 */
	Message message = new Message();

	// what 0: BMI from height and mass, 1: from mass and body fat, 2: waist-to-hip ratio
	@SuppressLint("HandlerLeak")
	Handler handler = new BodyMetricsHandler(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.body_measurements_close);
		backButton.setOnClickListener(this);

		heightRow = (LinearLayout) findViewById(R.id.body_measurements_height_row);
		heightRow.setOnClickListener(this);
		massRow = (LinearLayout) findViewById(R.id.body_measurements_mass_row);
		massRow.setOnClickListener(this);
		waistlineRow = (LinearLayout) findViewById(R.id.body_measurements_waistline_row);
		waistlineRow.setOnClickListener(this);
		hipRow = (LinearLayout) findViewById(R.id.body_measurements_hipline_row);
		hipRow.setOnClickListener(this);
		bodyFatRow = (LinearLayout) findViewById(R.id.body_measurements_bodyfat_row);
		bodyFatRow.setOnClickListener(this);

		heightValue = (TextView) findViewById(R.id.body_measurements_height_text);
		massValue = (TextView) findViewById(R.id.body_measurements_mass_text);
		waistlineValue = (TextView) findViewById(R.id.body_measurements_waistline_text);

		explainButton = (TextView) findViewById(R.id.body_measurements_explain_button);
		explainButton.setOnClickListener(this);
	}

	/**
	 * NumberFormat.parse reads a leading number and ignores trailing text, so "170.5cm" gives
	 * 170.5. An empty string throws ParseException and gives 0.
	 */
	private double parseValue(String text) {
		try {
			return NumberFormat.getNumberInstance(Locale.US).parse(text)
					.doubleValue();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Values are stored as typed, with a decimal point ("170.5"), and parsed with the US number
	 * format, which reads that point. A ParseException, for example from an empty string, sets
	 * only that field to 0; the other fields are still read.
	 */
	private void loadMeasurements() {
		height = parseValue(AppPreferences.getInstance(this).getBodyHeight());
		// Divided by 100, so a stored 170 becomes 1.7 before it reaches the handler.
		height = height / 100;
		mass = parseValue(AppPreferences.getInstance(this).getBodyMass());
		waistline = parseValue(AppPreferences.getInstance(this).getWaistline());
		hipline = parseValue(AppPreferences.getInstance(this).getHipline());
		bodyFat = parseValue(AppPreferences.getInstance(this).getBodyFat());

		// Zero stands for a value that is missing or unreadable, so a metric whose inputs are not
		// both set is not sent and its display is left as it was.
		if (height != 0 && mass != 0) {
			message.what = 0;
			handler.sendMessage(message);
			message = handler.obtainMessage();
		}

		if (bodyFat != 0 && mass != 0) {
			message.what = 1;
			handler.sendMessage(message);
			message = handler.obtainMessage();
		}

		if (waistline != 0 && hipline != 0) {
			message.what = 2;
			handler.sendMessage(message);
			message = handler.obtainMessage();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.body_measurements_close:
			finish();
			break;
		case R.id.body_measurements_explain_button:
			// The explanation screen is started with "from" set to 1.
			Intent intent = new Intent(this, ExplainMainActivity.class);
			intent.putExtra("from", 1);
			startActivity(intent);
			break;
		case R.id.body_measurements_height_row:
			startActivity(new Intent(this, BodyDataHeightMainActivity.class));
			break;
		case R.id.body_measurements_mass_row:
			startActivity(new Intent(this, BodyDataMassMainActivity.class));
			break;
		case R.id.body_measurements_waistline_row:
			startActivity(new Intent(this, BodyDataWaistlineMainActivity.class));
			break;
		case R.id.body_measurements_hipline_row:
			startActivity(new Intent(this, BodyDataHiplineMainActivity.class));
			break;
		case R.id.body_measurements_bodyfat_row:
			startActivity(new Intent(this, BodyDataBodyfatMainActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_body_measurements);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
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
		// Called on every resume, including the first after onCreate, so each return from an
		// editor activity recomputes the metrics from the newly stored values.
		loadMeasurements();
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

}
