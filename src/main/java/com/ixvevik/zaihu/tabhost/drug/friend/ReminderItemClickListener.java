/*
 * Opens a dose detail screen when a reminder row is clicked, reading the Medicine from the
 * adapter's list at the stored position at click time. A non-empty comment chooses
 * TakeDrugDetailActivity3. Otherwise TakeDrugDetailActivity2 is chosen and also gets the friend's
 * name, age, gender, tel, location and pregnancy strings. Both receive the Medicine as notifier
 * and the friend id, and start from the clicked view's context.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.content.Intent;
import android.view.View;

import com.ixvevik.zaihu.tabhost.drug.TakeDrugDetailActivity2;
import com.ixvevik.zaihu.tabhost.drug.TakeDrugDetailActivity3;

class ReminderItemClickListener  implements View.OnClickListener{
	final ReminderListAdapter adapter;
	private final int position;
	ReminderItemClickListener(ReminderListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	public void onClick(View v) {
		Intent intent = new Intent();
		if(adapter.reminders.get(position).getComment() != null && adapter.reminders.get(position).getComment().length() > 0){
			intent.setClass(v.getContext(), TakeDrugDetailActivity3.class);
		}else{
			intent.setClass(v.getContext(), TakeDrugDetailActivity2.class);
			intent.putExtra("name", adapter.name);
			intent.putExtra("age", adapter.age);
			intent.putExtra("gender", adapter.gender);
			intent.putExtra("tel", adapter.tel);
			intent.putExtra("loctation", adapter.location);
			intent.putExtra("pregnant", adapter.pregnant);
		}

		intent.putExtra("notifier", adapter.reminders.get(position));		
		intent.putExtra("friendid", adapter.friendId);
		v.getContext().startActivity(intent);
	}

}
