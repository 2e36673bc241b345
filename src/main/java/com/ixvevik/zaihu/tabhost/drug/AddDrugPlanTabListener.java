/*
 * Switches the visible plan fragment when a plan tab is clicked: it looks up the fragment mapped
 * to the clicked view in planFragments, hides the current one, shows the new one and records it as
 * currentPlanFragment.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.FragmentTransaction;
import android.view.View;

class AddDrugPlanTabListener implements View.OnClickListener {
    final AddDrugActivity2 activity;

    AddDrugPlanTabListener(AddDrugActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        AddTakeDrugPlanFragment fragment = activity.planFragments.get(view);
        transaction.hide(activity.currentPlanFragment);
        transaction.show(fragment).commit();
        activity.currentPlanFragment = fragment;
    }
}
