/*
 * Keeps the add-drug form in step when the repeat or single option is toggled. Checking one option
 * clears the other, changes which of repeatLayout, dosageLayout and nameLayout is visible, and
 * changes the icon on its label. A toggle is allowed only while activity.drugName is non-empty.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ixvevik.zaihu.R;

class ServiceTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddDrugActivity2 activity;

    ServiceTypeCheckListener(AddDrugActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.repeat_radio:
                // Same rule as the confirm button: a null or empty drugName blocks the change.
                if (activity.drugName != null && activity.drugName.length() > 0) {
                    if (isChecked) {
                        activity.repeatCheckBox.setChecked(false);
                        activity.repeatLayout.setVisibility(View.VISIBLE);
                        activity.dosageLayout.setVisibility(View.GONE);
                        // The label shows rightIcon while its section is visible and leftIcon once
                        // the section is hidden.
                        activity.dosageText.setCompoundDrawables(null, null, activity.rightIcon, null);
                    } else {
                        activity.repeatLayout.setVisibility(View.GONE);
                        activity.dosageText.setCompoundDrawables(null, null, activity.leftIcon, null);//恢复原样
                    }
                } else {
                    // Without a name, the toggle is undone by setting the opposite state, and a
                    // toast asks for the drug name first.
                    activity.repeatRadio.setChecked(!isChecked);
                    Toast.makeText(activity,
                            "请先输入药名", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.single_radio:
                if (activity.drugName != null && activity.drugName.length() > 0) {
                    if (isChecked) {
                        // Unchecks repeatRadio, so this path never leaves both options checked.
                        activity.repeatRadio.setChecked(false);
                        activity.repeatLayout.setVisibility(View.GONE);
                        activity.dosageLayout.setVisibility(View.VISIBLE);
                        activity.nameLayout.setVisibility(View.GONE);
                        activity.scheduleText.setCompoundDrawables(null, null, activity.rightIcon, null);
                    } else {
                        activity.dosageLayout.setVisibility(View.GONE);
                        activity.nameLayout.setVisibility(View.VISIBLE);
                        activity.scheduleText.setCompoundDrawables(null, null, activity.leftIcon, null);
                    }
                } else {
                    // In this branch the undo is applied to repeatCheckBox.
                    activity.repeatCheckBox.setChecked(!isChecked);
                    Toast.makeText(activity,
                            "请先输入药名", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
