/*
 * Handles taps on the three exercise intensity options: each tap marks the activity as changed,
 * restyles the group through resetIntensityOptions, gives the tapped view the selected background
 * and white text, and stores a fixed string in exerciseIntensity.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.graphics.Color;
import android.view.View;

import com.ixvevik.zaihu.R;

class ExerciseIntensityClickListener implements View.OnClickListener {
	final LifeTimeMainActivity activity;

	// 实例化重设运动强度的类
	ExerciseIntensityClickListener(LifeTimeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	// 点击设置运动强度
	public void onClick(View v) {
		switch (v.getId()) {
			// First option stores "较轻", which LifeTimeHandler maps back to option 1.
			case R.id.lt_intensity_option1 :
				this.activity.changed = 1;
				this.activity.resetIntensityOptions();
				this.activity.intensityOption1
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.intensityOption1.setTextColor(Color.WHITE);
				this.activity.exerciseIntensity = "较轻";
				break;
			// Middle option stores "适中"; LifeTimeHandler reaches option 2 for it only through its
			// else branch.
			case R.id.lt_intensity_option2 :
				this.activity.changed = 1;
				this.activity.resetIntensityOptions();
				this.activity.intensityOption2
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.intensityOption2.setTextColor(Color.WHITE);
				this.activity.exerciseIntensity = "适中";
				break;
			// Third option stores "较重", which LifeTimeHandler maps back to option 3.
			case R.id.lt_intensity_option3 :
				this.activity.changed = 1;
				this.activity.resetIntensityOptions();
				this.activity.intensityOption3
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.intensityOption3.setTextColor(Color.WHITE);
				this.activity.exerciseIntensity = "较重";
				break;
			default :
				break;
		}
	}
}
