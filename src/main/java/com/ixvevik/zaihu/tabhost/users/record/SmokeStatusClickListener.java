/*
 * Handles taps on the three smoking options: each tap marks the activity as changed, restyles the
 * group through resetSmokeOptions, gives the tapped view the selected background and white text,
 * and stores a fixed string in smokeStatus.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.graphics.Color;
import android.view.View;

import com.ixvevik.zaihu.R;

class SmokeStatusClickListener implements View.OnClickListener {
	final LifeTimeMainActivity activity;

	// 实例化吸烟状态点击重置的类
	SmokeStatusClickListener(LifeTimeMainActivity activity) {
		this.activity = activity;
	}

	// 点击重置的选项
	@Override
	public void onClick(View v) {
		// Dispatches on view id so one instance serves all three options; any other id changes
		// nothing, not even the changed flag.
		switch (v.getId()) {
			case R.id.lt_smoke_option1 : // 点击不吸烟
				this.activity.changed = 1;
				// The group reset runs before the tapped option is styled, so the selected look is
				// applied last.
				this.activity.resetSmokeOptions();
				this.activity.smokeOption1
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.smokeOption1.setTextColor(Color.WHITE);
				// LifeTimeHandler maps "从不" back to option 1, "频繁" to option 3 and anything else
				// to option 2, so these strings must stay in step with it.
				this.activity.smokeStatus = "从不";
				break;
			case R.id.lt_smoke_option2 : // 点击吸烟频率较低
				this.activity.changed = 1;
				this.activity.resetSmokeOptions();
				this.activity.smokeOption2
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.smokeOption2.setTextColor(Color.WHITE);
				this.activity.smokeStatus = "较少";
				break;
			case R.id.lt_smoke_option3 : // 点击吸烟频率较高
				this.activity.changed = 1;
				this.activity.resetSmokeOptions();
				this.activity.smokeOption3
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.smokeOption3.setTextColor(Color.WHITE);
				this.activity.smokeStatus = "频繁";
				break;
			default :
				break;
		}
	}
}
