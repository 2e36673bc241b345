/*
 * Routes clicks on the add-drug screen's controls, chosen by view id, to actions on the activity.
 * Confirm checks that a drug name is set and that repeatRadio or repeatCheckBox is checked before
 * it calls saveDrug. The other ids close the screen or open a search, friend or dosage screen with
 * startActivityForResult. Each opened screen has its own request code (1, 3, 202), and the
 * activity uses that code to tell their results apart.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.drug.friend.DrugFriendMainActivity;
import com.ixvevik.zaihu.tabhost.drug.search.SearchDrugActivity;

class AddDrugClickListener implements View.OnClickListener {
    final AddDrugActivity2 activity;

    AddDrugClickListener(AddDrugActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // This checks activity.drugName, not the text field, so a name counts only once
                // the activity has stored it; a null or empty name shows the name prompt.
                if (activity.drugName != null && activity.drugName.length() > 0) {
                    if (activity.repeatRadio.isChecked()
                            || activity.repeatCheckBox.isChecked()) {
                        activity.saveDrug();
                    } else {
                        Toast.makeText(activity,
                                "至少选择一种服用类型", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity,
                            "请填写药物名", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.drugs_name:
                Intent nameIntent = new Intent(activity, SearchDrugActivity.class);
                // The current field text goes out as "text" only when it is non-empty, so
                // otherwise the search screen gets no text.
                if (activity.drugNameText.getText() != null && activity.drugNameText.getText().toString().length() > 0) {
                    nameIntent.putExtra("text", activity.drugNameText.getText().toString());
                }
                nameIntent.putExtra("from", 2);
                activity.startActivityForResult(nameIntent, 1);
                break;
            case R.id.cancel_btn:
                activity.finish();
                break;
            case R.id.friend_name_text:
                Intent friendPhoneIntent = new Intent(activity, DrugFriendMainActivity.class);
                friendPhoneIntent.putExtra("fromView", "care");
                activity.startActivityForResult(friendPhoneIntent, 3);
                break;
            case R.id.dosage_button:
                // Hands the dosage screen the activity's current drugUnits, count and unit; its
                // result comes back under request code 202.
                Intent intent = new Intent(activity, AddTakeDrugTimeActivity.class);
                intent.putExtra("index", 1);
                intent.putExtra("drugUnit", activity.drugUnits);
                intent.putExtra("count", activity.count);
                intent.putExtra("unit", activity.unit);
                activity.startActivityForResult(intent, 202);
                break;
        }
    }
}
