/*
 * Opens the dose-row editor for a clicked plan row, passing the unit choices and that row's unit
 * and count. For daily codes (0 or more) any row opens under request 202. For interval codes
 * (negative) only row 0 responds, and it opens under request 203, so the fragment spreads that
 * row's time over every row.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PlanItemClickListener implements AdapterView.OnItemClickListener
{
  final AddTakeDrugPlanFragment fragment;

  PlanItemClickListener(AddTakeDrugPlanFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Row position becomes selectedIndex, which the 202 result uses to choose the row to update.
    if (this.fragment.frequencyCode >= 0)
    {
      this.fragment.selectedIndex = position;
      Intent intent = new Intent(this.fragment.getActivity(), AddTakeDrugTimeActivity.class);
      intent.putExtra("index", 202);
      intent.putExtra("drugUnit", this.fragment.drugUnits);
      intent.putExtra("unit", this.fragment.units.get(position));
      intent.putExtra("count", this.fragment.counts.get(position));
      this.fragment.startActivityForResult(intent, 202);
      return;
    }
    if (position == 0)
    {
      this.fragment.selectedIndex = position;
      Intent intent = new Intent(this.fragment.getActivity(), AddTakeDrugTimeActivity.class);
      intent.putExtra("index", 202);
      intent.putExtra("drugUnit", this.fragment.drugUnits);
      intent.putExtra("unit", this.fragment.units.get(position));
      intent.putExtra("count", this.fragment.counts.get(position));
      this.fragment.startActivityForResult(intent, 203);
    }
  }
}
