/*
 * Finishes ReactionMainActivity once the allergy document is stored, reaching it through the
 * dialog listener that started the save. On error the screen stays open silently.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class SaveAllergyCallback extends SaveCallback {
    final SaveAllergyClickListener clickListener;

    SaveAllergyCallback(SaveAllergyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            clickListener.activity.finish();
        }
    }
}
