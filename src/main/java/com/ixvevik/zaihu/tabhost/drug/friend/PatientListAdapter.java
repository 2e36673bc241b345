/*
 * Binds each Reminder to a patient row, reusing recycled rows through a PatientViewHolder kept in
 * the view's tag. Reminder fields carry the patient data: getType is shown as the name,
 * getLocation as gender, getCategory and getCode as the pregnancy and breastfeeding flags,
 * getCount picks the icon and getDueDate is the birth date for the age. After the type icon is
 * set, the owning activity's setStatusIcon receives the same ImageView, and isActive toggles the
 * alert icon.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Reminder;

import java.util.List;

public class PatientListAdapter extends BaseAdapter {
	List<Reminder> patients;
	PatientViewHolder holder;
	private Context context;

	final DrugFriendMainActivity activity;
	public PatientListAdapter(DrugFriendMainActivity activity,
			Context context, List patients) {
		this.activity = activity;
		this.context = context;
		this.patients = patients;
	}

	/**
	 * Maps the reminder's count value to a drawable: 1 to 5 pick fixed icons and any other value,
	 * including 0 or negatives, falls back to boy_select.
	 */
	private int getIconRes(int i) {
		int res;
		switch (Integer.valueOf(i)) {
		case 1:
			res = R.drawable.risk_drug;
			break;
		case 2:
			res = R.drawable.grandpa_select;
			break;
		case 3:
			res = R.drawable.risk_fat;
			break;
		case 4:
			res = R.drawable.risk_other;
			break;
		case 5:
			res = R.drawable.risk_antidepression;
			break;
		default:
			res = R.drawable.boy_select;
			break;
		}
		return res;
	}

	public int getCount() {
		return patients.size();
	}

	/**
	 * Returns the position itself, not the Reminder; code that needs the data must index patients
	 * directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		Reminder remind = null;
		// Views are inflated and looked up only when no recycled row is offered; otherwise the
		// holder stored in the tag is reused.
		if (convertView == null) {
			holder = new PatientViewHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.patient_list_item, parent, false);
			holder.nameText = (TextView) view.findViewById(R.id.patient_name);
			holder.typeIcon = (ImageView) view.findViewById(R.id.patientIcon);
			holder.genderText = (TextView) view.findViewById(R.id.gender);
			holder.ageText = (TextView) view.findViewById(R.id.age);
			holder.pregnantText = (TextView) view.findViewById(R.id.pregnant);
			holder.breastfeedText = (TextView) view
					.findViewById(R.id.breastfeed);
			holder.alertIcon = (ImageView) view.findViewById(R.id.alert);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (PatientViewHolder) view.getTag();
		}

		remind = (Reminder) patients.get(position);
		holder.nameText.setText(remind.getType());
		// Any value other than exactly 男 falls into the female branch. Male rows clear both period
		// texts because a recycled row may still show them from an earlier patient.
		if (remind.getLocation().equals("男")) {
			holder.genderText.setText("男，");
			holder.pregnantText.setText("");
			holder.breastfeedText.setText("");
		} else {
			holder.genderText.setText("女，");
			if (remind.getCategory() != null
					&& remind.getCategory().equals("是")) {
				holder.pregnantText.setText("，妊娠期");
			} else {
				holder.pregnantText.setText("");
			}
			if (remind.getCode() != null && remind.getCode().equals("是")) {
				holder.breastfeedText.setText("，哺乳期");
			} else {
				holder.breastfeedText.setText("");
			}
		}

		holder.typeIcon.setImageResource(getIconRes(remind.getCount()));

		// 根据出生日期估算年龄
		long diff = System.currentTimeMillis() - remind.getDueDate().getTime();
		// Counts whole days since the birth date; 86,400,000 ms fits in an int. Age is days / 365
		// with integer division, so 10,000 days shows 27岁 and leap days are ignored.
		long days = diff / (1000 * 60 * 60 * 24);

		holder.ageText.setText(days / 365 + "岁");
		
		// Called after setImageResource, so any image it sets on typeIcon replaces the one chosen
		// above.
		activity.setStatusIcon(remind, holder.typeIcon);
		
		// Both branches set visibility, so a recycled row never keeps the alert of an earlier
		// item.
		if(remind.isActive()){
			holder.alertIcon.setVisibility(View.VISIBLE);
		}
		else
			holder.alertIcon.setVisibility(View.GONE);
		
		
		return view;
	}

}
