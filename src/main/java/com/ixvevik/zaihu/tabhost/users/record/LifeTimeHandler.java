/*
 * Refreshes the life-time page from the activity's fields when it receives message 1. The five
 * time labels get their stored strings, and each of the four status groups is reset and then has
 * one option highlighted with the selected background and white text. Each group checks two
 * strings explicitly and sends every other value to the middle option. The click listeners write
 * these same fields, so the strings they store must match the ones compared here.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.ixvevik.zaihu.R;

class LifeTimeHandler extends Handler {
	final LifeTimeMainActivity activity;

	LifeTimeHandler(LifeTimeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message code is ignored.
		if (msg.what == 1) {
			this.activity.wakeUpText.setText(this.activity.wakeUpTime);
			this.activity.breakfastText.setText(this.activity.breakfastTime);
			this.activity.lunchText.setText(this.activity.lunchTime);
			this.activity.dinnerText.setText(this.activity.dinnerTime);
			this.activity.sleepText.setText(this.activity.sleepTime);

			// Each status field must be non-null here, since equals is called on it. Example: "频繁"
			// selects option 3, "从不" option 1, and "较少" or any unmatched string option 2.
			if (this.activity.smokeStatus.equals("频繁")) {
				this.activity.resetSmokeOptions();
				this.activity.smokeOption3
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.smokeOption3.setTextColor(Color.WHITE);
			} else if (this.activity.smokeStatus.equals("从不")) {
				this.activity.resetSmokeOptions();
				this.activity.smokeOption1
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.smokeOption1.setTextColor(Color.WHITE);
			} else {
				this.activity.resetSmokeOptions();
				this.activity.smokeOption2
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.smokeOption2.setTextColor(Color.WHITE);
			}

			// Drinking uses the same three strings and the same mapping as smoking.
			if (this.activity.drinkStatus.equals("频繁")) {
				this.activity.resetDrinkOptions();
				this.activity.drinkOption3
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.drinkOption3.setTextColor(Color.WHITE);
			} else if (this.activity.drinkStatus.equals("从不")) {
				this.activity.resetDrinkOptions();
				this.activity.drinkOption1
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.drinkOption1.setTextColor(Color.WHITE);
			} else {
				this.activity.resetDrinkOptions();
				this.activity.drinkOption2
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.drinkOption2.setTextColor(Color.WHITE);
			}

			// Frequency checks "较少" for option 1, so a stored "适中" lands on option 2 through the
			// else branch.
			if (this.activity.exerciseFrequency.equals("频繁")) {
				this.activity.resetFrequencyOptions();
				this.activity.frequencyOption3
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.frequencyOption3.setTextColor(Color.WHITE);
			} else if (this.activity.exerciseFrequency.equals("较少")) {
				this.activity.resetFrequencyOptions();
				this.activity.frequencyOption1
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.frequencyOption1.setTextColor(Color.WHITE);
			} else {
				this.activity.resetFrequencyOptions();
				this.activity.frequencyOption2
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.frequencyOption2.setTextColor(Color.WHITE);
			}

			// Intensity uses its own words: "较重" for option 3, "较轻" for option 1, anything else
			// option 2.
			if (this.activity.exerciseIntensity.equals("较重")) {
				this.activity.resetIntensityOptions();
				this.activity.intensityOption3
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.intensityOption3.setTextColor(Color.WHITE);
			} else if (this.activity.exerciseIntensity.equals("较轻")) {
				this.activity.resetIntensityOptions();
				this.activity.intensityOption1
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.intensityOption1.setTextColor(Color.WHITE);
			} else {
				this.activity.resetIntensityOptions();
				this.activity.intensityOption2
						.setBackgroundResource(R.drawable.background_flow_selected);
				this.activity.intensityOption2.setTextColor(Color.WHITE);
			}
		}
	}
}
