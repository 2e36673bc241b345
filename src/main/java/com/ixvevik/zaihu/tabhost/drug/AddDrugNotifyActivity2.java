/*
 * A FragmentActivity that implements PlanSubmitListener with an empty submit, so each call has no
 * effect.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class AddDrugNotifyActivity2 extends FragmentActivity implements PlanSubmitListener{

    @Override
    public void submit(View v, Fragment fragment) {
    }
}
