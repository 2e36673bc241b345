/*
 * Lets the user choose how often a drug is taken and returns a cycle code plus its display text.
 * initViews restores an earlier choice by matching the "tip" extra, and each option click sets
 * cycleType, shows one check icon and updates tipText. Confirm and the Back key both run
 * saveAndFinish, which gets the code from buildCycleCode and returns it with the caller's "index"
 * as the result code. The two day-count inputs are read only at that point, and an empty count for
 * the chosen mode keeps the screen open.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.ClearEditText;
import com.tendcloud.tenddata.TCAgent;

public class AddTakeDrugPeriodActivity extends Activity implements OnClickListener {

    LinearLayout onceOption,dailyOption,consecutiveOption,everyNDaysOption,specialCycleOption;
    ClearEditText consecutiveInput, intervalInput;
    ImageView backButton ;
    TextView confirmButton;
    ImageView onceIcon,dailyIcon,consecutiveIcon,everyNDaysIcon,specialIcon;
    /**
     * The values are 1 once, 2 daily, 3 consecutive days, 4 every N days and 5 the 21+7 cycle;
     * each branch of buildCycleCode keys on this value.
     */
    int cycleType = 1;
    /**
     * Echoed back as the result code; it is 0 when the extra is missing.
     */
    int requestIndex ;
    /**
     * Display text returned as "tips". For the two day-count modes, buildCycleCode rewrites it
     * from the typed number.
     */
    String tipText = "单次服用";

    private void initViews() {

        backButton = (ImageView)findViewById(R.id.frequencySelectBack);
        backButton.setOnClickListener(this);

        confirmButton = (TextView) findViewById(R.id.frequencySelectConfirm);
        confirmButton.setOnClickListener(this);

        onceOption = (LinearLayout)findViewById(R.id.onceButton);
        dailyOption = (LinearLayout) findViewById(R.id.dailyButton);
        consecutiveOption = (LinearLayout) findViewById(R.id.consecutiveButton);
        everyNDaysOption = (LinearLayout)  findViewById(R.id.everyNdaysButton);
        specialCycleOption = (LinearLayout) findViewById(R.id.specialButton);

        onceOption.setOnClickListener(this);
        dailyOption.setOnClickListener(this);
        consecutiveOption.setOnClickListener(this);
        everyNDaysOption.setOnClickListener(this);
        specialCycleOption.setOnClickListener(this);

        consecutiveInput = (ClearEditText) findViewById(R.id.consecutiveInput);
        // The two inputs get different focus listener classes, and each is given this activity.
        consecutiveInput.setOnFocusChangeListener(new PeriodFocusRefreshListener(this));

        intervalInput = (ClearEditText) findViewById(R.id.everyNDaysInput);
        intervalInput.setOnFocusChangeListener(new PeriodFocusListener(this));

        onceIcon = (ImageView) findViewById(R.id.frequencySelectSingleOption);
        dailyIcon = (ImageView) findViewById(R.id.frequencySelectDailyOption);
        consecutiveIcon = (ImageView) findViewById(R.id.frequencySelectConsecutiveOption);
        everyNDaysIcon = (ImageView) findViewById(R.id.frequencySelectEveryNdaysOption);
        specialIcon = (ImageView) findViewById(R.id.frequencySelectSpecailOption);

        consecutiveInput.clearFocus();
        intervalInput.clearFocus();

        Intent intent = getIntent();

        requestIndex = intent.getIntExtra("index", 0);
        // Checks run in order: exact texts first, then any text containing 连续, and all other text
        // falls to every-N days. For example, "连续5天" loses 连续 and 天 and leaves "5" in the
        // consecutive input, while "每3天" leaves "3" in the interval input.
        if(intent.getStringExtra("tip") != null) {
            tipText = intent.getStringExtra("tip");
            hideAllIcons();
            // 单次 is accepted as well as 单次服用.
            if(tipText.equals("单次服用")||tipText.equals("单次")) {
                consecutiveInput.setText("");
                intervalInput.setText("");
                consecutiveInput.clearFocus();
                intervalInput.clearFocus();

                onceIcon.setVisibility(View.VISIBLE);
                cycleType = 1;

            } else if (tipText.equals("每天服用")) {
                consecutiveInput.setText("");
                intervalInput.setText("");
                consecutiveInput.clearFocus();
                intervalInput.clearFocus();
                dailyIcon.setVisibility(View.VISIBLE);
                cycleType = 2;
            } else if(tipText.equals("特殊周期：21+7")){
                consecutiveInput.setText("");
                intervalInput.setText("");
                consecutiveInput.clearFocus();
                intervalInput.clearFocus();
                specialIcon.setVisibility(View.VISIBLE);
                cycleType = 5;
            } else if(tipText.contains("连续")) {
                // replace removes every 连续 and 天, so "连续10天" becomes "10".
                String interval = tipText.replace("连续", "").replace("天","");
                consecutiveInput.setText(interval);
                intervalInput.setText("");
                // The matching input takes focus so the restored count is ready to edit.
                consecutiveInput.requestFocus();
                intervalInput.clearFocus();
                consecutiveIcon.setVisibility(View.VISIBLE);
                cycleType = 3;
            } else {
                // Any unmatched tip lands here, so its text with 每 and 天 removed becomes the
                // interval.
                String interval = tipText.replace("每", "").replace("天","");
                consecutiveInput.setText("");
                intervalInput.setText(interval);
                consecutiveInput.clearFocus();
                intervalInput.requestFocus();
                everyNDaysIcon.setVisibility(View.VISIBLE);
                cycleType = 4;
            }
        }
    }

    /**
     * Hides all five check icons; callers then show one, so a single option appears selected.
     */
    private void hideAllIcons() {
        onceIcon.setVisibility(View.GONE);
        dailyIcon.setVisibility(View.GONE);
        consecutiveIcon.setVisibility(View.GONE);
        everyNDaysIcon.setVisibility(View.GONE);
        specialIcon.setVisibility(View.GONE);
    }

    /**
     * Keeps any typed interval and leaves tipText alone; buildCycleCode sets tipText at confirm.
     */
    final void selectEveryNDays() {
        hideAllIcons();
        consecutiveInput.setText("");
        consecutiveInput.clearFocus();
        intervalInput.requestFocus();
        everyNDaysIcon.setVisibility(View.VISIBLE);
        cycleType = 4;
    }

    /**
     * Mirrors selectEveryNDays: the other input is cleared and this one takes focus.
     */
    final void selectConsecutive() {
        hideAllIcons();
        intervalInput.setText("");
        consecutiveInput.requestFocus();
        intervalInput.clearFocus();
        consecutiveIcon.setVisibility(View.VISIBLE);
        cycleType = 3;
    }

    private void saveAndFinish() {
        // buildCycleCode runs twice: the null test can show a toast, and the second call produces
        // the extra. Both calls read the same inputs, so they give the same code and tipText.
        if(buildCycleCode() != null) {
            Intent intent = new Intent();
            intent.putExtra("cycle", buildCycleCode());
            intent.putExtra("tips",tipText);
            // The caller receives requestIndex rather than a fixed result code.
            setResult(requestIndex, intent);
            this.finish();
        }
    }

    // Returns the cycle code for the selected option, or null after a toast when the day count is empty.
    private String buildCycleCode(){

        // Codes by mode: special is "S21"; every N days is "E"+N (3 gives "E3" and tip "每3天");
        // consecutive is "C"+N (5 gives "C5" and tip "连续5天"); daily is "A"; anything else is "1".
        // Only emptiness is checked, so any other text is taken as typed.
        String cycle = null;

        if(this.cycleType == 5) {
            cycle = "S21";
        } else if(cycleType == 4){
            String everyNDays = intervalInput.getText().toString();
            if(TextUtils.isEmpty(everyNDays)) {
                Toast.makeText(this, "间隔天数不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // Reads the same text as everyNDays, so the code and the tip agree.
                cycle = "E" + intervalInput.getText().toString();
                tipText = "每" + everyNDays + "天";
            }

        } else if(cycleType == 3) {
            String consecutiveNDays = consecutiveInput.getText().toString();
            if(TextUtils.isEmpty(consecutiveNDays)) {
                Toast.makeText(this, "连续天数不能为空", Toast.LENGTH_SHORT).show();
            } else {
                cycle = "C"+consecutiveNDays;
                tipText = "连续"+consecutiveNDays+"天";
            }
        } else if(cycleType == 2) {
            cycle = "A";
        } else {
            cycle = "1";
        }

        return cycle;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.frequencySelectBack:
                this.finish();
                break;
            case R.id.onceButton:
                this.hideAllIcons();
                // Fixed options clear and unfocus both inputs, since neither day count applies to
                // them.
                consecutiveInput.setText("");
                intervalInput.setText("");
                consecutiveInput.clearFocus();
                intervalInput.clearFocus();
                onceIcon.setVisibility(View.VISIBLE);
                cycleType = 1;
                // tipText is set now for fixed options, because buildCycleCode only rewrites it
                // for the day-count modes.
                tipText = "单次服用";
                break;
            case R.id.dailyButton:
                this.hideAllIcons();
                consecutiveInput.setText("");
                intervalInput.setText("");
                consecutiveInput.clearFocus();
                intervalInput.clearFocus();
                dailyIcon.setVisibility(View.VISIBLE);
                cycleType = 2;
                tipText = "每天服用";
                break;
            case R.id.consecutiveButton:
                selectConsecutive();
                break;
            case R.id.everyNdaysButton:
                selectEveryNDays();
                break;
            case R.id.specialButton:
                this.hideAllIcons();
                consecutiveInput.setText("");
                intervalInput.setText("");
                consecutiveInput.clearFocus();
                intervalInput.clearFocus();
                specialIcon.setVisibility(View.VISIBLE);
                cycleType = 5;
                tipText = "特殊周期：21+7";
                break;
            // This is the last case, so it needs no break.
            case R.id.frequencySelectConfirm:
                this.saveAndFinish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_frequency_layout);
        initViews();
    }


    /**
     * These lifecycle overrides only call through to super.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }



    /**
     * Back runs the same save path as confirm. The key is consumed, so the screen stays open when
     * saving fails.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndFinish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume calls below for both analytics agents.
        AVAnalytics.onPause(this);
        //TD
        TCAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        //TD
        TCAgent.onResume(this);
    }

}
