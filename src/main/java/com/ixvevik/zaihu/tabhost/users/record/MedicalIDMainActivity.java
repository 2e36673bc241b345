/*
 * Entry screen for the medical ID. For a signed-in user the create button opens
 * CreateMedicalIDMainActivity with type "add"; otherwise it shows a toast. The back button closes
 * the screen.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

public class MedicalIDMainActivity extends Activity implements OnClickListener {

	ImageView createButton;
	ImageView backButton;
	
	private void initViews()
	{
		createButton = (ImageView) findViewById(R.id.btn_create_medial_id);
		backButton = (ImageView) findViewById(R.id.btn_medial_id_main_back);
		
		createButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) 
		{
		case R.id.btn_create_medial_id:
			// Checked at tap time rather than stored, so a sign-in made after this screen opened
			// still counts.
			if(AVUser.getCurrentUser() == null)
			{
				Toast.makeText(this, "创建需要在登录状态下", 
						Toast.LENGTH_SHORT).show();
				break;
			}
			Intent i = new Intent(MedicalIDMainActivity.this,
					CreateMedicalIDMainActivity.class);
			i.putExtra("type", "add");

			startActivity(i);
			// Finishing here keeps this screen off the back stack once the editor opens.
			finish();
			break;

		case R.id.btn_medial_id_main_back:
			finish();
			break;
		default:
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_medical_idmain);

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	@Override
	protected void onPause() {
		super.onPause();
		// Analytics are paused here and resumed in onResume, so the two calls stay paired.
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
