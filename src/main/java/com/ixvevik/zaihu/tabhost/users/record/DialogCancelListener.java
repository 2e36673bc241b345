/*
 * Click handler that dismisses MeMainActivity's blood-type dialog without changing any value,
 * unlike PickerConfirmListener, which applies the picked value first.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

        final MeMainActivity activity;

        DialogCancelListener(MeMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.bloodTypeDialog.cancel();
        }
    }
