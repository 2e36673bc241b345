/*
 * On the dialog's button, writes the owning user and the three allergy values into the personal
 * document and mirrors them into local preferences. It then saves in the background, and
 * SaveAllergyCallback closes the screen.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.content.DialogInterface;

import com.ixvevik.zaihu.tools.AppPreferences;

class SaveAllergyClickListener implements DialogInterface.OnClickListener {
    final ReactionMainActivity activity;

    SaveAllergyClickListener(ReactionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // personalDocument must already be set, as AllergyQueryCallback does after a successful
        // load.
        activity.personalDocument.put("user", activity.currentUser);
        activity.personalDocument.put("drugAllergy", activity.firstValue);
        activity.personalDocument.put("foodAllergy", activity.secondValue);
        activity.personalDocument.put("otherAllergy", activity.thirdValue);
        AppPreferences.getInstance(activity).setAllergies(activity.firstValue, activity.secondValue, activity.thirdValue);
        activity.personalDocument.saveInBackground(new SaveAllergyCallback(this));
    }
}
