/*
 * Lets the user choose a dose-time option and returns it as a code under "count". initViews turns
 * the incoming "times" extra into a timesCode and a single check icon, and unmatched values select
 * the custom option. Clicks on fixed options update timesCode and the icon, while the custom row
 * has its own listener class. saveAndFinish either validates the typed custom count into "D"+count
 * or asks DoseCodeFormatter for the fixed option's code, then returns with the caller's "index" as
 * the result code.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.DoseCodeFormatter;
import com.tendcloud.tenddata.TCAgent;

public class AddTakeDrugPlanActivity extends Activity implements OnClickListener {

    TextView confirmButton;
    ImageView backButton;
    LinearLayout onceOption,twiceOption,threeTimesOption,fourTimesOption,customOption;
    LinearLayout option21,option22,option23,option24;
    ImageView onceIcon,twiceIcon,threeTimesIcon,fourTimesIcon,customIcon;
    ImageView icon21,icon22,icon23,icon24;
    /**
     * Holds the custom count, which is read only when timesCode is 20.
     */
    EditText customCountInput;
    /**
     * 1–4 are the fixed counts and 21–24 the four extra options. 20 marks custom; the typed
     * number is read at confirm.
     */
    int timesCode = 1;
    /**
     * Echoed back as the result code; it is 0 when the extra is missing.
     */
    int requestIndex ;

    private void initViews() {

        backButton = (ImageView)findViewById(R.id.scheduleSelectBack);
        backButton.setOnClickListener(this);

        confirmButton = (TextView) findViewById(R.id.scheduleSelectConfirm);
        confirmButton.setOnClickListener(this);

        onceOption = (LinearLayout)findViewById(R.id.singleStubButton);
        twiceOption = (LinearLayout) findViewById(R.id.twiceButton);
        threeTimesOption = (LinearLayout) findViewById(R.id.threeTimesButton);
        customOption = (LinearLayout) findViewById(R.id.customiseButton);
        fourTimesOption = (LinearLayout)  findViewById(R.id.fourTimesButton);
        customCountInput = (EditText) findViewById(R.id.customiseCountTime);
        // The input and the custom row get their own listener classes, and each is given this
        // activity.
        customCountInput.setOnFocusChangeListener(new PlanFocusListener(this));
        option21 = (LinearLayout) findViewById(R.id.twentyOneTimesButton);
        option22 = (LinearLayout) findViewById(R.id.twentyTwoTimesButton);
        option23 = (LinearLayout) findViewById(R.id.twentyThreeTimesButton);
        option24 = (LinearLayout) findViewById(R.id.twentyFourTimesButton);

        onceOption.setOnClickListener(this);
        twiceOption.setOnClickListener(this);
        threeTimesOption.setOnClickListener(this);
        // Clicks on the custom row go to PlanClickListener, so onClick has no case for it.
        customOption.setOnClickListener(new PlanClickListener(this));
        fourTimesOption.setOnClickListener(this);
        option21.setOnClickListener(this);
        option22.setOnClickListener(this);
        option23.setOnClickListener(this);
        option24.setOnClickListener(this);

        onceIcon = (ImageView) findViewById(R.id.scheduleSelectSingleOption);
        twiceIcon = (ImageView) findViewById(R.id.scheduleSelectTwiceOption);
        threeTimesIcon = (ImageView) findViewById(R.id.scheduleSelectThreeTimesOption);
        customIcon = (ImageView) findViewById(R.id.scheduleSelectCustomization);
        fourTimesIcon = (ImageView) findViewById(R.id.scheduleSelectFourTimesOption);
        icon21 = (ImageView) findViewById(R.id.scheduleSelectTwentyOneTimesOption);
        icon22 = (ImageView) findViewById(R.id.scheduleSelectTwentyTwoTimesOption);
        icon23 = (ImageView) findViewById(R.id.scheduleSelectTwentyThreeTimesOption);
        icon24 = (ImageView) findViewById(R.id.scheduleSelectTwentyFourTimesOption);

        Intent intent = getIntent();

        requestIndex = intent.getIntExtra("index", 0);
        // All icons are hidden first, so only the matched option shows a check.
        hideAllIcons();
        // Map the incoming "times" value to the matching option; anything else is a custom count.
        int times = intent.getIntExtra("times",0);
        // A missing extra reads as 0 and selects once. For 0–3 the code is the value plus one, so
        // times 2 gives code 3; -4, -6, -8 and -12 map to 21–24 in that order.
        switch (times) {
            case 0:
                timesCode = 1;
                onceIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                timesCode = 2;
                twiceIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                timesCode = 3;
                threeTimesIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                timesCode = 4;
                fourTimesIcon.setVisibility(View.VISIBLE);
                break;
            case -4:
                timesCode = 21;
                icon21.setVisibility(View.VISIBLE);
                break;
            case -6:
                timesCode = 22;
                icon22.setVisibility(View.VISIBLE);
                break;
            case -8:
                timesCode = 23;
                icon23.setVisibility(View.VISIBLE);
                break;
            case -12:
                timesCode = 24;
                icon24.setVisibility(View.VISIBLE);
                break;
            default:
                customIcon.setVisibility(View.VISIBLE);
                // The custom input is not filled from times, so saving again needs a typed count.
                timesCode = 20;
        }

    }


    /**
     * The result is built only when the custom count is valid; each failure shows a toast and
     * returns without setting a result.
     */
    private void saveAndFinish() {
        Intent intent = new Intent();
        String doseCode = null;
        // The custom count must parse as an int and lie in 4–13. Text that does not parse is
        // treated as out of range.
        if(timesCode == 20) {
            String customCount = customCountInput.getText().toString();
            if(TextUtils.isEmpty(customCount)) {
                Toast.makeText(this, "值不能为空", Toast.LENGTH_SHORT).show();
                // Returning early keeps the screen open with the choice unchanged.
                return;
            } else {
                int customValue;
                try {
                    customValue = Integer.parseInt(customCount);
                } catch (NumberFormatException e) {
                    // Text that does not parse, including values past int range, becomes 0, so the
                    // range check rejects it.
                    customValue = 0;
                }
                // Worked cases: "12" gives "D12"; "3" and "14" are rejected; "abc" becomes 0 and
                // is rejected; "013" parses to 13 and passes, giving "D013", because the raw text
                // is used.
                if(customValue <= 3 || customValue > 13) {
                    Toast.makeText(this, "只能设置4-13", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    doseCode = "D"+customCount;
                }
            }
        } else {
            // Fixed options, 1–4 and 21–24, are turned into codes by DoseCodeFormatter.
            String code = DoseCodeFormatter.toDoseCode(timesCode);
            doseCode = code;
        }
        // Sent under "count" whatever option produced it.
        intent.putExtra("count", doseCode);
        setResult(requestIndex, intent);
        this.finish();
    }

    /**
     * Hides all nine check icons, including the custom one.
     */
    final void hideAllIcons() {
        onceIcon.setVisibility(View.GONE);
        twiceIcon.setVisibility(View.GONE);
        threeTimesIcon.setVisibility(View.GONE);
        customIcon.setVisibility(View.GONE);
        fourTimesIcon.setVisibility(View.GONE);
        icon21.setVisibility(View.GONE);
        icon22.setVisibility(View.GONE);
        icon23.setVisibility(View.GONE);
        icon24.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Back finishes without setting a result.
            case R.id.scheduleSelectBack:
                this.finish();
                break;
            case R.id.scheduleSelectConfirm:
                this.saveAndFinish();
                break;
            case R.id.singleStubButton:
                // Each fixed option sets its code before redrawing the icons; the custom input
                // text is left as typed.
                this.timesCode = 1;
                this.hideAllIcons();
                onceIcon.setVisibility(View.VISIBLE);
                break;
            case R.id.twiceButton:
                this.timesCode = 2;
                this.hideAllIcons();
                twiceIcon.setVisibility(View.VISIBLE);
                break;
            case R.id.threeTimesButton:
                this.timesCode = 3;
                this.hideAllIcons();
                threeTimesIcon.setVisibility(View.VISIBLE);
                break;
            case R.id.fourTimesButton:
                this.timesCode = 4;
                this.hideAllIcons();
                fourTimesIcon.setVisibility(View.VISIBLE);
                break;
            case R.id.twentyOneTimesButton:
                this.timesCode = 21;
                this.hideAllIcons();
                icon21.setVisibility(View.VISIBLE);
                break;
            case R.id.twentyTwoTimesButton:
                this.timesCode = 22;
                this.hideAllIcons();
                icon22.setVisibility(View.VISIBLE);
                break;
            case R.id.twentyThreeTimesButton:
                this.timesCode = 23;
                this.hideAllIcons();
                icon23.setVisibility(View.VISIBLE);
                break;
            case R.id.twentyFourTimesButton:
                this.timesCode = 24;
                this.hideAllIcons();
                icon24.setVisibility(View.VISIBLE);
                break;
            // Other ids do nothing here but still reach the focus clear below.
            default:
                break;
        }
        // Runs after every click, including back, confirm and unmatched ids, so choosing a fixed
        // option takes focus off the custom input.
        customCountInput.clearFocus();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed before setContentView, which requestWindowFeature requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_time_layout);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //TD
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //TD
        TCAgent.onResume(this);
    }

}
