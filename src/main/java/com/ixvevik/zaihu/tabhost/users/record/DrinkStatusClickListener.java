/*
 * Handles taps on the three drink options: each tap marks the activity as changed, restyles the
 * group through resetDrinkOptions, gives the tapped view the selected background and white text,
 * and stores a fixed string in drinkStatus.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.graphics.Color;
import android.view.View;

import com.ixvevik.zaihu.R;

class DrinkStatusClickListener implements View.OnClickListener {
	final LifeTimeMainActivity activity;

	// 实例化饮酒状态重置的类
	DrinkStatusClickListener(LifeTimeMainActivity activity) {
		this.activity = activity;
	}

	
	@Override
	// 点击设置饮酒状态
	public void onClick(View v) {
		// Dispatches on view id so one instance serves all three options; any other id changes
		// nothing, not even the changed flag.
		switch (v.getId()) {
			case R.id.lt_drink_option1 : // 点击不喝酒
				this.activity.changed = 1;
				// The group reset runs before the tapped option is styled, so the selected look is
				// applied last.
				this.activity.resetDrinkOptions();
				this.activity.drinkOption1
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.drinkOption1.setTextColor(Color.WHITE);
				// LifeTimeHandler compares these same strings to pick the highlighted option, so
				// both places must use identical text.
				this.activity.drinkStatus = "从不";
				break;
			case R.id.lt_drink_option2 : // 点击喝酒频率较低
				this.activity.changed = 1;
				this.activity.resetDrinkOptions();
				this.activity.drinkOption2
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.drinkOption2.setTextColor(Color.WHITE);
				this.activity.drinkStatus = "较少";
				break;
			case R.id.lt_drink_option3 : // 点击喝酒频率较高
				this.activity.changed = 1;
				this.activity.resetDrinkOptions();
				this.activity.drinkOption3
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.drinkOption3.setTextColor(Color.WHITE);
				this.activity.drinkStatus = "频繁";
				break;
			default :
				break;
		}
	}
}
