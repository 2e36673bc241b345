/*
 * On message 1, shows the loaded reminders sorted by ReminderComparator; on message 2, hides the
 * list. In both cases the loading dialog is dismissed if it is still showing.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

class MainHandler extends Handler{
	
	final DrugKitMainActivity activity;

	MainHandler(DrugKitMainActivity drugkitmainactivity) {
		super();
		activity = drugkitmainactivity;
	}

	public void handleMessage(Message message) {
		if (message.what == 1) {
			Collections.sort(activity.drugs, new ReminderComparator(activity));
			activity.adapter = new RemindListAdapter(activity, activity.drugs);
			
			TextView footer = new TextView(activity);
			footer.setHeight(30);
			// The 30-pixel empty footer is added before setAdapter, which older Android versions
			// require for footer views.
			activity.listView.addFooterView(footer);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setVisibility(View.VISIBLE);
			
			if(activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		} else if(message.what == 2) {
			activity.listView.setVisibility(View.GONE);
			
			if(activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
	}

}
