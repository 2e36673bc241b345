/*
 * List adapter that shows each DrugPlan as three text fields: the start time, a schedule label and
 * a frequency label decoded from short codes. Every getView inflates a new row and does not reuse
 * convertView.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.DrugPlan;

import java.util.List;

class TakeDrugScheduleAdapter extends BaseAdapter {
    final TakeDrugDetailActivity activity;
    List<DrugPlan> drugs;
    Context context;

	public TakeDrugScheduleAdapter(TakeDrugDetailActivity activity,
			List dataList, Context context) {
		this.activity = activity;
		this.drugs = dataList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return drugs.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View itemLayout = inflater.inflate(R.layout.drugtan_list_item, parent,
				false);
		TextView first = (TextView) itemLayout.findViewById(R.id.frist_view);
		TextView second = (TextView) itemLayout.findViewById(R.id.second_view);
		TextView third = (TextView) itemLayout.findViewById(R.id.third_view);
		DrugPlan aPlan = (DrugPlan) drugs.get(position);
		first.setText(aPlan.getStartTime());
		// Exact codes are tested before substring checks, and E is checked before C. So "C5" shows
		// 连续5天, and "E2" shows 每天2服用 with the E removed.
		if (aPlan.getSchedule().equals("S21")) {
			second.setText("特殊周期：21+7");
		} else if (aPlan.getSchedule().equals("A")) {
			second.setText("每天服用");
		} else {
			if (aPlan.getSchedule().contains("E")) {
				second.setText("每天" + aPlan.getSchedule().replace("E", "")
						+ "服用");
			} else if (aPlan.getSchedule().contains("C")) {
				second.setText("连续" + aPlan.getSchedule().replace("C", "")
						+ "天");
			} else {
				second.setText("单次");
			}
		}
		// Frequency "D3" shows 一天3次 and "E8" shows 每隔8小时/次; any other code falls back to 顿服.
		if (aPlan.getFrequency().contains("D")) {
			third.setText("一天" + aPlan.getFrequency().replace("D", "") + "次");
		} else if (aPlan.getFrequency().contains("E")) {
			third.setText("每隔" + aPlan.getFrequency().replace("E", "") + "小时/次");
		} else {
			third.setText("顿服");
		}
		return itemLayout;
	}
}
