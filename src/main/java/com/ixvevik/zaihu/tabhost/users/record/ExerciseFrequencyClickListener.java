/*
 * Handles taps on the three exercise frequency options: each tap marks the activity as changed,
 * restyles the group through resetFrequencyOptions, gives the tapped view the selected background
 * and white text, and stores a fixed string in exerciseFrequency.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.graphics.Color;
import android.view.View;

import com.ixvevik.zaihu.R;

class ExerciseFrequencyClickListener implements View.OnClickListener {
	final LifeTimeMainActivity activity;

	// 实例化运动频率重设的类
	ExerciseFrequencyClickListener(LifeTimeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	// 点击设置运动频率的选项
	public void onClick(View v) {
		// Dispatches on view id; an unknown id falls to default and leaves the changed flag and
		// the stored value as they were.
		switch (v.getId()) {
			case R.id.lt_frequency_option1 : // 运动频率较少
				this.activity.changed = 1;
				this.activity.resetFrequencyOptions();
				this.activity.frequencyOption1
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.frequencyOption1.setTextColor(Color.WHITE);
				// Option 1 stores "较少", option 2 "适中", option 3 "频繁"; LifeTimeHandler maps "较少"
				// back to option 1, "频繁" to option 3 and any other string to option 2.
				this.activity.exerciseFrequency = "较少";
				break;
			case R.id.lt_frequency_option2 : // 运动频率适中
				this.activity.changed = 1;
				this.activity.resetFrequencyOptions();
				this.activity.frequencyOption2
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.frequencyOption2.setTextColor(Color.WHITE);
				this.activity.exerciseFrequency = "适中";
				break;
			case R.id.lt_frequency_option3 : // 运动频率频繁
				this.activity.changed = 1;
				this.activity.resetFrequencyOptions();
				this.activity.frequencyOption3
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.frequencyOption3.setTextColor(Color.WHITE);
				this.activity.exerciseFrequency = "频繁";
				break;
			default :
				break;
		}
	}

}
