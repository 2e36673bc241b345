/*
 * Guards the add-contact button on the medical ID screen. Once three contacts are held it shows a
 * toast and returns. Otherwise it opens AddContactPersonActivity for a result under request code
 * 100.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class AddContactClickListener implements View.OnClickListener {
    final CreateMedicalIDMainActivity activity;

    AddContactClickListener(CreateMedicalIDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The cap is an exact match on size, so a full list starts nothing.
        if (activity.contacts.size() == 3) {
            Toast.makeText(activity, "只能添加3个联系人", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, AddContactPersonActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
