/*
 * Applies the blood type chosen in the NumberPicker of MeMainActivity's blood-type dialog. The
 * picker's current value indexes into values, and that text is stored, shown and flagged as
 * modified before the dialog closes.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.view.View;
import android.widget.NumberPicker;

class PickerConfirmListener implements View.OnClickListener {

        final MeMainActivity activity;

        private final String[] values;
        private final NumberPicker picker;

        PickerConfirmListener(MeMainActivity activity, String[] values,
                NumberPicker picker) {
            this.activity = activity;
            this.values = values;
            this.picker = picker;
        }

        @Override
        public void onClick(View view) {
        	// The picker's range must match the array's indexes: value 2 picks values[2], and a
        	// value outside 0 to values.length-1 throws ArrayIndexOutOfBoundsException.
        	String newValue = values[picker.getValue()];
        	activity.bloodType = newValue;
        	activity.modified = 1;
            activity.bloodTypeText.setText(newValue);
            activity.bloodTypeDialog.cancel();
        }
    }
