/*
 * When the checked button is one of the activity's three unit radios, its label becomes
 * activity.unit. Any other checked id leaves unit unchanged. The button is looked up through the
 * group's checked id, so the text always belongs to the selected radio.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class UnitRadioListener
  implements RadioGroup.OnCheckedChangeListener
{
  final AddTakeDrugTimeActivity activity;

  UnitRadioListener(AddTakeDrugTimeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
  {
    RadioButton radioButton = (RadioButton)this.activity.findViewById(radioGroup.getCheckedRadioButtonId());

    if (checkedId == this.activity.unitRadio1.getId())
      this.activity.unit = ((String)radioButton.getText());

    if (checkedId == this.activity.unitRadio2.getId())
      this.activity.unit = ((String)radioButton.getText());

    if (checkedId == this.activity.unitRadio3.getId())
      this.activity.unit = ((String)radioButton.getText());
  }
}
