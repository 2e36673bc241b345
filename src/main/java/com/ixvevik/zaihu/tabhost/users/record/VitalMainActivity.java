/*
 * Routes each tap on the vital-signs hub to one screen. The back button finishes this activity,
 * each measurement row starts its own list activity, and the explain button opens
 * VitalExplainMainActivity. This activity is the one click listener for all six views, so onClick
 * tells them apart by view id. Pauses and resumes are reported to both TCAgent and AVAnalytics.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.users.record.bodyvital.BodyDataBloodPressureMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodyvital.BodyDataHeartRateMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodyvital.BodyDataRespiratoryRateMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodyvital.BodyDataTemperatureMainActivity;
import com.tendcloud.tenddata.TCAgent;

/**
 * Vital signs hub: one row per list screen (blood pressure, heart rate, respiratory rate,
 * temperature) and the explanation page.
 */
public class VitalMainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_vital_main);
		findViewById(R.id.vital_main_back_button).setOnClickListener(this);
		findViewById(R.id.vital_main_blood_pressure_row).setOnClickListener(this);
		findViewById(R.id.vital_main_heart_rate_row).setOnClickListener(this);
		findViewById(R.id.vital_main_respiratory_rate_row).setOnClickListener(this);
		findViewById(R.id.vital_main_temperature_row).setOnClickListener(this);
		findViewById(R.id.vital_main_explain_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click from any view not listed here reaches default and does nothing.
		switch (v.getId()) {
		case R.id.vital_main_back_button:
			finish();
			break;
		case R.id.vital_main_blood_pressure_row:
			// The new screen is started on top of this one and this activity is not finished, so
			// backing out of it returns here.
			startActivity(new Intent(this, BodyDataBloodPressureMainActivity.class));
			break;
		case R.id.vital_main_heart_rate_row:
			startActivity(new Intent(this, BodyDataHeartRateMainActivity.class));
			break;
		case R.id.vital_main_respiratory_rate_row:
			startActivity(new Intent(this, BodyDataRespiratoryRateMainActivity.class));
			break;
		case R.id.vital_main_temperature_row:
			startActivity(new Intent(this, BodyDataTemperatureMainActivity.class));
			break;
		case R.id.vital_main_explain_button:
			startActivity(new Intent(this, VitalExplainMainActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		// Each resume here is paired with this pause, so both analytics libraries see when the
		// screen starts and stops being visible.
		AVAnalytics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		AVAnalytics.onResume(this);
	}
}
