/*
 * Menu of a user's record sections: the back image and each row use this activity as click
 * listener, and onClick opens the matching record activity. The medical ID row differs: a stored
 * preference chooses between the detail screen and the main screen, and without a network the main
 * screen is replaced by a login dialog. Analytics pause and resume calls follow the lifecycle.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.NetworkUtil;
import com.ixvevik.zaihu.tabhost.users.record.BodyMeasurementMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.FamilyMedicalHistoryMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.LifeTimeMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.MeMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.MedicalIDDetailActivity;
import com.ixvevik.zaihu.tabhost.users.record.MedicalIDMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.ReactionMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.SelfMedicalHistoryMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.VitalMainActivity;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.tools.BitmapUtils;
import com.tendcloud.tenddata.TCAgent;

public class UserInformationMainActivity extends Activity implements
		OnClickListener {

	/**
	 * Fields are only set in initViews; onClick switches on view ids rather than comparing these
	 * references.
	 */
	ImageView backButton;
	LinearLayout meLayout;
	LinearLayout lifeTimeLayout;
	LinearLayout bodyMeasurementLayout;
	LinearLayout vitalLayout;
	LinearLayout selfMedicalHistoryLayout;
	LinearLayout reactionLayout;
	LinearLayout familyMedicalHistoryLayout;
	LinearLayout medicalIdLayout;

	/**
	 * Every row shares one listener, so a new row needs both a setOnClickListener call here and a
	 * case in onClick; without the case its click falls to the empty default.
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.basicInformationBackButton);
		backButton.setOnClickListener(this);
		lifeTimeLayout = (LinearLayout) findViewById(R.id.userInformationMainLifeTimeLayout);
		lifeTimeLayout.setOnClickListener(this);
		meLayout = (LinearLayout) findViewById(R.id.userInformationMainMeLayout);
		meLayout.setOnClickListener(this);
		bodyMeasurementLayout = (LinearLayout) findViewById(R.id.userInformationMainBodyMeasurementLayout);
		bodyMeasurementLayout.setOnClickListener(this);
		vitalLayout = (LinearLayout) findViewById(R.id.userInformationMainVitalLayout);
		vitalLayout.setOnClickListener(this);
		selfMedicalHistoryLayout = (LinearLayout) findViewById(R.id.userInformationMainSelfMedicalHistoryLayout);
		selfMedicalHistoryLayout.setOnClickListener(this);
		reactionLayout = (LinearLayout) findViewById(R.id.userInformationMainReactionLayout);
		reactionLayout.setOnClickListener(this);
		familyMedicalHistoryLayout = (LinearLayout) findViewById(R.id.userInformationMainFamilyMedicalHistoryLayout);
		familyMedicalHistoryLayout.setOnClickListener(this);
		medicalIdLayout = (LinearLayout) findViewById(R.id.userInformationMainMedicalIDLayout);
		medicalIdLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Record rows start their activity and leave this one on the back stack; only the back
		// image finishes this screen.
		switch (v.getId()) {
		case R.id.basicInformationBackButton:
			this.finish();
			break;
		case R.id.userInformationMainMeLayout:
			Intent intent = new Intent(this, MeMainActivity.class);
			startActivity(intent);
			break;
		case R.id.userInformationMainLifeTimeLayout:
			Intent lifeTimeIntent = new Intent(this, LifeTimeMainActivity.class);
			startActivity(lifeTimeIntent);
			break;
		case R.id.userInformationMainBodyMeasurementLayout:
			Intent bodyMeasurementIntent = new Intent(this,
					BodyMeasurementMainActivity.class);
			startActivity(bodyMeasurementIntent);
			break;
		case R.id.userInformationMainVitalLayout:
			Intent vitalIntent = new Intent(this, VitalMainActivity.class);
			startActivity(vitalIntent);
			break;
		case R.id.userInformationMainSelfMedicalHistoryLayout:
			Intent selfHistoryIntent = new Intent(this,
					SelfMedicalHistoryMainActivity.class);
			startActivity(selfHistoryIntent);
			break;
		case R.id.userInformationMainReactionLayout:
			Intent reactionIntent = new Intent(this, ReactionMainActivity.class);
			startActivity(reactionIntent);
			break;
		case R.id.userInformationMainFamilyMedicalHistoryLayout:
			Intent familyHistoryIntent = new Intent(this,
					FamilyMedicalHistoryMainActivity.class);
			startActivity(familyHistoryIntent);
			break;
		case R.id.userInformationMainMedicalIDLayout:
			// With the preference on, the detail screen opens even offline; with it off, the main
			// screen needs a network connection.
			AppPreferences appPreferences = AppPreferences.getInstance(this);
			boolean showMessageId = appPreferences.isShowMedicalId();
			if (showMessageId) {
				Intent medicalIdIntent = new Intent(this,
						MedicalIDDetailActivity.class);
				startActivity(medicalIdIntent);
			} else {
				if (NetworkUtil.isNetworkAvailable(this)) {
					Intent medicalIdIntent = new Intent(this,
							MedicalIDMainActivity.class);
					startActivity(medicalIdIntent);
				} else {
					// Offline with the preference off, no screen opens and a login dialog is shown
					// instead.
					BitmapUtils.showLoginDialog(this);
				}
			}
			// Logged on every medical ID tap, whichever of the three branches ran, the offline one
			// included.
			TCAgent.onEvent(this, "medical_detail");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; calling it afterward throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_information_main_layout);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Finishing here does not consume the key; the event still reaches super, whose result is
		// returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// TCAgent and AVAnalytics are paused here and resumed in onResume, so each SDK sees calls
		// paired with this activity's visible time.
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
}
