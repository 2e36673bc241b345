/*
 * Switches the visible plan fragment. The clicked view is the key into buttonFragments: the
 * current fragment is hidden and the mapped one is shown, both in one committed transaction.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class TakeDrugActivity2PlanTabListener implements View.OnClickListener {
    final TakeDrugDetailActivity2 activity;

	TakeDrugActivity2PlanTabListener(TakeDrugDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		FragmentManager fragmentManager = activity.getFragmentManager();

		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

		AddTakeDrugPlanFragment nextFragment = activity.buttonFragments
				.get(view);
		fragmentTransaction.hide(activity.currentFragment);
		fragmentTransaction.show(nextFragment).commit();

		// Recorded so that the next click hides this fragment.
		activity.currentFragment = nextFragment;
	}
}
