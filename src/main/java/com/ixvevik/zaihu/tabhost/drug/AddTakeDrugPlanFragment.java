/*
 * Builds and edits one medication plan: how often a dose is taken, over what period, from what
 * start time, and one row per dose holding a time, a unit and a count. onCreateView reads the
 * arguments bundle first, then initViews and initData both branch on it. With no bundle, defaults
 * and generated rows are used; otherwise the plan is loaded from the bundle. Clicks open picker
 * activities under request codes 100 (frequency), 1000 (period) and 202/203 (dose row).
 * onActivityResult writes each answer back into the plan and the row lists, then refreshes the
 * DrugPlanAdapter. Submitting passes the fragment to the hosting activity's PlanSubmitListener.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.DrugPlan;
import com.ixvevik.zaihu.tools.MyListView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddTakeDrugPlanFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Encodes the frequency string: "1" (take once) is 0, "Dn" is n doses a day, and "En" is -n
	 * for one dose every n hours. For example, "E8" becomes -8. PlanItemClickListener reads this
	 * field to pick request 202 or 203.
	 */
	int frequencyCode = 0;
	private MyListView listView;
	private TextView frequencyText;
	private TextView periodText;
	private LinearLayout dosageLayout;
	private TextView periodHelpView;
	/**
	 * Set true by buildTimeSlots, so the first row edit (request 202) after rows are generated
	 * applies its unit and count to every row. That edit then clears the flag, and later edits
	 * touch only the chosen row.
	 */
	private boolean applyToAll;
	public List<String> times;
	public List<String> units;
	public List<String> counts;
	/**
	 * True when a bundle is present without "isedit" set; it is passed to the adapter.
	 */
	private boolean readOnly = false;

	SimpleDateFormat dateFormat;
	Calendar calendar;
	/**
	 * Start time of a plan loaded from arguments. It stays null for a new plan or an unparsable
	 * string, and the date and time listeners treat null as "not yet started".
	 */
	Date startDate = null;
	TextView startTimeText;
	int startYear;
	/**
	 * One-based month, because initData adds 1 and onClick subtracts 1 again for DatePickerDialog.
	 */
	int startMonth;
	int startDay;
	int startHour;
	int startMinute;
	TimePickerDialog timePicker;
	DrugPlan plan;
	/**
	 * Row last clicked in the list; the 202 result writes into this row.
	 */
	int selectedIndex;
	private Button submitButton;
	private DrugPlanAdapter adapter;
	/**
	 * Unit choices for the drug. Element 0 is the default unit of every generated row, so the list
	 * must hold at least one entry before buildTimeSlots or updateDrugUnits runs.
	 */
	ArrayList<String> drugUnits;
	private PlanSubmitListener submitListener;
	private Bundle arguments;

	public AddTakeDrugPlanFragment(ArrayList<String> drugUnits) {
		this.drugUnits = drugUnits;
	}

	/**
	 * With this constructor drugUnits stays null unless onCreateView restores it from saved state.
	 */
	public AddTakeDrugPlanFragment() {
	}

	/**
	 * Listeners are attached only when the plan is editable. In read-only mode the submit button
	 * is hidden and the arrow drawables are removed from the three text fields.
	 */
	private void initViews(View view) {
		periodHelpView = (TextView) view.findViewById(R.id.periodHelp);
		periodHelpView.setOnClickListener(new HelpClickListener(this));

		listView = (MyListView) view.findViewById(R.id.planList);
		frequencyText = (TextView) view.findViewById(R.id.plan_frequency);
		periodText = (TextView) view.findViewById(R.id.plan_days);
		submitButton = (Button) view.findViewById(R.id.takedrug_submit);
		startTimeText = (TextView) view.findViewById(R.id.takedrug_starttime);
		dosageLayout = (LinearLayout) view.findViewById(R.id.dosageLayout);

		// No bundle means a new plan and a bundle with "isedit" true means editing; both cases are
		// editable.
		if (arguments == null || arguments.getBoolean("isedit")) {
			listView.setOnItemClickListener(new PlanItemClickListener(this));
			frequencyText.setOnClickListener(this);
			periodText.setOnClickListener(this);
			submitButton.setOnClickListener(this);
			startTimeText.setOnClickListener(this);
		} else {
			submitButton.setVisibility(View.GONE);
			frequencyText.setCompoundDrawables(null, null, null, null);
			periodText.setCompoundDrawables(null, null, null, null);
			startTimeText.setCompoundDrawables(null, null, null, null);
			readOnly = true;
		}
	}

	/**
	 * Must run after initViews, because it writes into the text views found there.
	 */
	private void initData() {
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		plan = new DrugPlan();
		calendar = Calendar.getInstance();
		startYear = calendar.get(Calendar.YEAR);
		startMonth = calendar.get(Calendar.MONTH) + 1;
		startDay = calendar.get(Calendar.DAY_OF_MONTH);
		startHour = calendar.get(Calendar.HOUR_OF_DAY);
		startMinute = calendar.get(Calendar.MINUTE);

		// New plan: start is now, twice a day ("D2") with schedule "1". buildTimeSlots with code 2
		// yields rows at 08:00 and 12:00, each with count "1".
		if (arguments == null) {
			String start = dateFormat.format(calendar.getTime());
			plan.setStartTime(start);
			plan.setFrequency("D2");
			plan.setSchedule("1");
			frequencyCode = 2;
			frequencyText.setText("一日2次");
			periodText.setText("单次服用");
			buildTimeSlots();
			startTimeText.setText(start);
		}

		else {
			plan.setFrequency(arguments.getString("frequency"));
			plan.setQuantities(arguments.getStringArrayList("quantity"));
			plan.setSchedule(arguments.getString("schedule"));
			plan.setTimes(arguments.getStringArrayList("time"));
			plan.setUnits(arguments.getStringArrayList("unit"));
			plan.setStartTime(arguments.getString("starttime"));
			// On a parse failure startDate stays null, so the start time can still be changed and
			// the no-earlier-than-today check applies.
			try {
				startDate = dateFormat.parse(arguments.getString("starttime"));
			} catch (ParseException e) {
			}
			startTimeText.setText(plan.getStartTime());

			// Example: "D3" gives code 3 and the label 一日3次, and "E6" gives code -6 and the label
			// 每隔6小时. A string matching none of the branches leaves the code and label unchanged.
			if (plan.getFrequency().equals("1")) {
				frequencyText.setText("顿服");
				frequencyCode = 0;
			} else if (plan.getFrequency().contains("D")) {
				String frequency = plan.getFrequency().replace("D", "");
				frequencyCode = Integer.parseInt(frequency);
				frequencyText.setText("一日" + frequency + "次");
			} else if (plan.getFrequency().contains("E")) {
				String frequency = plan.getFrequency().replace("E", "");
				frequencyText.setText("每隔" + frequency + "小时");
				frequencyCode = Integer.parseInt(frequency) * -1;
			}

			// Schedule codes: "1" is a single course, "A" is every day, "Cn" is n consecutive
			// days, "En" is every n days, and "S21" is the 21+7 cycle.
			if (plan.getSchedule().equals("1"))
				periodText.setText("单次");
			else if (plan.getSchedule().equals("A"))
				periodText.setText("每天服用");
			else if (plan.getSchedule().contains("C")) {
				String sched = plan.getSchedule().replace("C", "");
				periodText.setText("连续" + sched + "天");
			} else if (plan.getSchedule().contains("E")) {
				String sched = plan.getSchedule().replace("E", "");
				periodText.setText("每" + sched + "天");
			} else if (plan.getSchedule().equals("S21"))
				periodText.setText("特殊周期：21+7");

			times = plan.getTimes();
			counts = plan.getQuantities();
			units = plan.getUnits();
		}

		// In the new-plan branch the three lists come from buildTimeSlots; in the loaded branch
		// they come from the plan.
		adapter = new DrugPlanAdapter(getActivity(), times, units, counts,	readOnly);
		listView.setAdapter(adapter);
		// The hosting activity must implement PlanSubmitListener, otherwise this cast throws
		// ClassCastException.
		submitListener = (PlanSubmitListener) this.getActivity();
	}

	/**
	 * Replaces the three row lists with fresh ones sized from frequencyCode, so earlier per-row
	 * edits are dropped. Every row gets count "1" and unit drugUnits.get(0). Codes 0 and 1 give
	 * one row at 12:00. Codes 2 and 3 give morning, noon and evening rows. Codes -4, -6, -8 and
	 * -12 give 24/n rows n hours apart from 00:00; for example -6 gives four rows.
	 */
	private void buildTimeSlots() {
		applyToAll = true;
		times = new ArrayList();
		units = new ArrayList();
		counts = new ArrayList();

		// 顿服
		if (frequencyCode == 1 || frequencyCode == 0) {
			this.times.add("12:00");
			this.units.add(drugUnits.get(0));
			this.counts.add("1");

		} else if (frequencyCode == 2) {
			this.times.add("08:00");
			this.times.add("12:00");
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.counts.add("1");
			this.counts.add("1");

		} else if (frequencyCode == 3) {
			this.times.add("08:00");
			this.times.add("12:00");
			this.times.add("18:00");
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.counts.add("1");
			this.counts.add("1");
			this.counts.add("1");

		} else if (frequencyCode == -4) {
			this.times.add("00:00");
			this.times.add("04:00");
			this.times.add("08:00");
			this.times.add("12:00");
			this.times.add("16:00");
			this.times.add("20:00");
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.counts.add("1");
			this.counts.add("1");
			this.counts.add("1");
			this.counts.add("1");
			this.counts.add("1");
			this.counts.add("1");

		} else if (frequencyCode == -6) {
			this.times.add("00:00");
			this.times.add("06:00");
			this.times.add("12:00");
			this.times.add("18:00");
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.counts.add("1");
			this.counts.add("1");
			this.counts.add("1");
			this.counts.add("1");
		} else if (frequencyCode == -8) {
			this.times.add("00:00");
			this.times.add("08:00");
			this.times.add("16:00");
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.counts.add("1");
			this.counts.add("1");
			this.counts.add("1");
		} else if (frequencyCode == -12) {
			this.times.add("00:00");
			this.times.add("12:00");
			this.units.add(drugUnits.get(0));
			this.units.add(drugUnits.get(0));
			this.counts.add("1");
			this.counts.add("1");
		}

		// Codes above 3 get one 12:00 row per dose, so code 5 gives five identical rows for the
		// user to adjust.
		if (frequencyCode > 3) {
			for (int i = 0; i < frequencyCode; i++) {
				this.times.add("12:00");
				this.units.add(drugUnits.get(0));
				this.counts.add("1");
			}

		}

		plan.setTimes(times);
		plan.setQuantities(counts);
		plan.setUnits(units);
	}

	/**
	 * Only codes above 4 change the list height, which is set to the plan_list_item_height
	 * dimension.
	 */
	private void resizeListView() {
		if (frequencyCode > 4) {
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = (int) getResources().getDimension(
					R.dimen.plan_list_item_height);
			listView.setLayoutParams(params);
			listView.requestLayout();
		}
	}

	public DrugPlan getPlan() {
		return plan;
	}

	/**
	 * Keeps the current row count but sets every row's unit to the first new unit. It needs
	 * initData to have run, so that units and adapter exist.
	 */
	public void updateDrugUnits(ArrayList<String> units) {
		this.drugUnits = units;
		int count = this.units.size();
		this.units.clear();

		for (int i = 0; i < count; i++) {
			this.units.add(units.get(0));
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Each block checks only its request code and a non-null data intent; resultCode is not
	 * examined.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 用药次数和频率设置结果
		if (requestCode == 100 && data != null) {
			String frequency = data.getStringExtra("count");
			dosageLayout.setVisibility(View.VISIBLE);

			// "1" (take once) also forces schedule "1" and hides the dosage layout; every other
			// code shows that layout.
			if (frequency.equals("1")) {
				frequencyText.setText("顿服");
				frequencyCode = 0;
				plan.setSchedule("1");
				periodText.setText("单次服用");
				dosageLayout.setVisibility(View.GONE);
			} else if (frequency.contains("D")) {
				String number = frequency.replace("D", "");
				frequencyCode = Integer.parseInt(number);
				frequencyText.setText("一日" + number + "次");
			} else if (frequency.contains("E")) {
				String number = frequency.replace("E", "");
				frequencyText.setText("每隔" + number + "小时");
				frequencyCode = Integer.parseInt(number) * -1;
			}

			plan.setFrequency(frequency);
			// Rows are regenerated for the new code and the list is resized before the adapter
			// gets the new lists.
			buildTimeSlots();
			resizeListView();
			adapter.setData(times, units, counts);

			// Interval codes are negative and ask the adapter to highlight the first row; for
			// those codes PlanItemClickListener responds only to row 0.
			if (frequencyCode >= 0)
				adapter.setHighlightFirst(false);
			else
				adapter.setHighlightFirst(true);

		}

		// 用药时间设置结果
		if (requestCode == 202 && data != null) {
			String unit = data.getStringExtra("unit");
			String count = data.getStringExtra("count");
			String time = data.getStringExtra("time");

			// For more than three doses a day, the first edit after generation copies the chosen
			// time to every row; otherwise only the selected row's time changes.
			if (frequencyCode > 3 && applyToAll) {
				for (int i = 0; i < plan.getTimes().size(); i++)
					plan.getTimes().set(i, time);
			} else
				plan.getTimes().set(selectedIndex, time);

			if (applyToAll) {
				for (int i = 0; i < units.size(); i++) {
					units.set(i, unit);
					counts.set(i, count);
				}
			} else {
				// If the selected index is past the end of the unit list, the unit and count are
				// appended instead of set.
				if (selectedIndex > units.size() - 1) {
					units.add(unit);
					counts.add(count);
				} else {
					units.set(selectedIndex, unit);
					counts.set(selectedIndex, count);
				}
			}
			applyToAll = false;
			adapter.notifyDataSetChanged();
		}

		// Interval plans: row 0's chosen time is spread across every row at equal spacing.
		if (requestCode == 203 && data != null) {
			String unit = data.getStringExtra("unit");
			String count = data.getStringExtra("count");
			String time = data.getStringExtra("time");
			// The first two characters are read as the hour, so the time is expected as "HH:mm".
			int offset = Integer.parseInt(time.substring(0, 2));
			DecimalFormat df = new DecimalFormat("00");

			// spread the doses evenly over the day, starting at the chosen hour
			for (int i = 0; i < plan.getTimes().size(); i++) {
				// Example: four rows with "08:30" give step 24/4 = 6 and hours 8, 14, 20 and 26;
				// 26 wraps to 2, yielding 08:30, 14:30, 20:30 and 02:30.
				int op = 24 / plan.getTimes().size() * i + offset;

				if (op > 48)
					op -= 48;
				else if (op >= 24)
					op -= 24;

				plan.getTimes().set(i,
						String.valueOf(df.format(op)) + time.substring(2));
			}

			for (int i = 0; i < units.size(); i++)
				units.set(i, unit);

			for (int i = 0; i < counts.size(); i++)
				counts.set(i, count);

			adapter.notifyDataSetChanged();
		}

		// 用药周期设置结果
		if (requestCode == 1000 && data != null) {
			String cycle = data.getStringExtra("cycle");

			plan.setSchedule(cycle);
			this.periodText.setText(data.getStringExtra("tips"));
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Frequency passes the current code as "times", and period passes the current label as "tip".
	 * The date picker takes a zero-based month. The submit button is disabled before the listener
	 * is called, so further taps do nothing until something re-enables it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plan_frequency:
			Intent intent = new Intent(getActivity(),
					AddTakeDrugPlanActivity.class);
			intent.putExtra("index", 100);
			intent.putExtra("times", this.frequencyCode);
			startActivityForResult(intent, 100);
			break;

		case R.id.plan_days:
			Intent periodIntent = new Intent(getActivity(),
					AddTakeDrugPeriodActivity.class);
			periodIntent.putExtra("index", 1000);
			periodIntent.putExtra("tip", periodText.getText().toString());
			startActivityForResult(periodIntent, 1000);
			break;

		case R.id.takedrug_starttime:
			new DatePickerDialog(getActivity(), new PlanDateSetListener(this), startYear, startMonth - 1, startDay).show();
			break;

		case R.id.takedrug_submit:
			v.setEnabled(false);
			submitListener.submit(v, this);
			break;
		}

	}

	/**
	 * drugUnits comes from saved state only when no constructor supplied it. arguments is read
	 * before initViews and initData because both branch on it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.drug_addplan, container, false);
		if (drugUnits == null && savedInstanceState != null) {
			drugUnits = savedInstanceState.getStringArrayList("drugUnits");
		}
		arguments = getArguments();
		initViews(result);
		initData();
		return result;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * Saves drugUnits so that a fragment rebuilt through the no-argument constructor gets its unit
	 * choices back.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList("drugUnits", drugUnits);
	}
}
