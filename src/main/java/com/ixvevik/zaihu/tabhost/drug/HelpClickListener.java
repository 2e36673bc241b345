/*
 * Each click inflates the drug_period_help layout into a new dialog using R.style.dialog; touching
 * outside the dialog closes it.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvevik.zaihu.R;

class HelpClickListener implements View.OnClickListener 
{
	final AddTakeDrugPlanFragment fragment;

	HelpClickListener(AddTakeDrugPlanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View clickedView) {
		View view = LayoutInflater.from(this.fragment.getActivity()).inflate(
				R.layout.drug_period_help,
				null);
		Dialog dialog = new Dialog(this.fragment.getActivity(),
				R.style.dialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
