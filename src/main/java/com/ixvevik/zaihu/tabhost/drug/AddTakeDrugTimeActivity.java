/*
 * Lets the user pick a time of day, enter a dose and choose one of up to three unit labels, then
 * hands these back to the screen that opened it. initViews prefills the form from the launching
 * intent's "index", "count", "drugUnit" and "unit" extras and seeds the time string from the
 * picker. The picker and the radio group report changes through listener objects built with this
 * activity. Confirming with a non-empty dose returns count, unit and time under result code 202
 * and closes the screen. Back closes it with no result.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 设置用药时间
 */
@SuppressLint("SimpleDateFormat")
public class AddTakeDrugTimeActivity extends Activity implements OnClickListener {
    /** 返回按钮 */
    ImageView backButton;
    /** 确定按钮 */
    TextView confirmButton;

    /** 时间选择器 */
    TimePicker timePicker;

    /**
     * Holds the three unit radio buttons. Their labels come from the "drugUnit" extra, and buttons
     * with no label are hidden.
     */
    RadioGroup unitGroup;
    RadioButton unitRadio1, unitRadio2, unitRadio3;

    /** 用药剂量 */
    ClearEditText countEditText;

    /** 时间变化的监听器 */
    OnTimeChangedListener timeChangedListener = new TimeChangeListener(this);
    /**
     * Built with a reference to this activity and registered on unitGroup in initViews.
     */
    OnCheckedChangeListener checkedListener = new UnitRadioListener(this);

    /**
     * Unit label returned by submit. If the intent gives none, initViews sets it to the first
     * radio button's text.
     */
    String unit;
    /** 时间 */
    String time;
    /**
     * Dose text, read from the edit box only when the user confirms.
     */
    String count;

    /** 为1时隐藏选项区域 */
    int mode;

    /** 选项区域 */
    LinearLayout optionLayout;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.guds_add_take_drugtime_btn_back);
        confirmButton = (TextView) findViewById(R.id.guds_add_take_drugtime_btn_confirm);
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        timePicker = (TimePicker) findViewById(R.id.guds_add_take_drugtime_timePicker);
        // The listener is attached before the picker is set to the current clock time.
        timePicker.setOnTimeChangedListener(timeChangedListener);
        timePicker.setIs24HourView(true); // 24小时制

        // 设定当前时间
        Calendar c = Calendar.getInstance();
        // Starts the picker at the device's current hour and minute, e.g. 08:15 when opened at
        // 8:15.
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));

        countEditText = (ClearEditText) findViewById(R.id.guds_add_take_drugtime_edittext_count);
        unitGroup = (RadioGroup) findViewById(R.id.guds_add_take_drugtime_rg_unit);
        unitGroup.setOnCheckedChangeListener(checkedListener);

        optionLayout = (LinearLayout) findViewById(R.id.guds_add_take_drugtime_option_container);
        unitRadio1 = (RadioButton) findViewById(R.id.guds_add_take_drugtime_radio_unit1);
        unitRadio2 = (RadioButton) findViewById(R.id.guds_add_take_drugtime_radio_unit2);
        unitRadio3 = (RadioButton) findViewById(R.id.guds_add_take_drugtime_radio_unit3);

        Intent intent = getIntent();
        // An "index" extra of 1 hides the option area. A missing extra defaults to 0, which leaves
        // it visible.
        mode = intent.getIntExtra("index", 0);
        if (mode == 1) {
            optionLayout.setVisibility(View.GONE);
        }
        String count = intent.getStringExtra("count");
        if (count != null) {
            countEditText.setText(count);
        }
        // 单位
        ArrayList<String> drugUnit = intent.getStringArrayListExtra("drugUnit");
        // The caller must supply "drugUnit". One label per radio is shown, up to three. For
        // example, two labels fill radios 1 and 2 and hide radio 3. With no labels, all radios
        // keep their layout text, and labels past the third are ignored.
        switch (drugUnit.size()) {
            case 0:
                break;

            case 1:
                unitRadio1.setText(drugUnit.get(0));
                unitRadio2.setVisibility(View.GONE);
                unitRadio3.setVisibility(View.GONE);
                break;

            case 2:
                unitRadio1.setText(drugUnit.get(0));
                unitRadio2.setText(drugUnit.get(1));
                unitRadio3.setVisibility(View.GONE);
                break;

            default:
                unitRadio1.setText(drugUnit.get(0));
                unitRadio2.setText(drugUnit.get(1));
                unitRadio3.setText(drugUnit.get(2));
        }
        // 选中的单位
        unit = intent.getStringExtra("unit");
        // Matches the given unit to a list position and checks that radio. Only positions 0 to 2
        // have a radio, and if nothing matches, no radio is checked but unit keeps the given text.
        if (unit != null && unit.length() > 0) {
            for (int i = 0; i < drugUnit.size(); i++) {
                if (unit.equals(drugUnit.get(i))) {
                    switch (i) {
                        case 0:
                            unitRadio1.setChecked(true);
                            break;

                        case 1:
                            unitRadio2.setChecked(true);
                            break;

                        case 2:
                            unitRadio3.setChecked(true);
                            break;
                    }
                }
            }
        } else {
            // With no preselected unit, the default is radio 1's text: drugUnit's first entry, or
            // the layout text if the list was empty. No radio is checked in this case.
            unit = unitRadio1.getText().toString();
        }
        // Computed here so that time holds a value even if the user never touches the picker.
        time = formatTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());

    }

    private void submit() {
        count = countEditText.getText().toString();
        // An empty dose shows a toast and keeps the screen open, so nothing is returned.
        if (TextUtils.isEmpty(count)) {
            Toast.makeText(this, "请输入用量", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("count", count);
            intent.putExtra("unit", unit);
            intent.putExtra("time", time);
            // The caller must check for result code 202 to read these three extras.
            setResult(202, intent);
            finish();
        }
    }

    /**
     * 格式化时间
     */
    public String formatTime(int hour, int minute) {
        // Pads each part to two digits, e.g. (9, 5) gives "09:05" and (14, 30) gives "14:30".
        StringBuffer time = new StringBuffer();
        if (hour < 10) {
            time.append("0" + hour);
        } else {
            time.append(hour);
        }
        time.append(":");
        if (minute < 10) {
            time.append("0" + minute);
        } else {
            time.append(minute);
        }
        return time.toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guds_add_take_drugtime_btn_back:
                finish();
                break;

            case R.id.guds_add_take_drugtime_btn_confirm:
                submit();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guds_add_take_drugtime_activity);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the calls in onResume so both analytics agents see each visit's start and
        // end.
        AVAnalytics.onPause(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        TCAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
