/*
 * Shows the vital-signs explanation layout without a title bar, closes through CloseClickListener,
 * and reports its pauses and resumes to TCAgent analytics.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

/**
 * Static page explaining the vital signs and their usual ranges.
 */
public class VitalExplainMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_vital_explain_main);
		findViewById(R.id.vital_explain_close).setOnClickListener(new CloseClickListener(this));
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
}
