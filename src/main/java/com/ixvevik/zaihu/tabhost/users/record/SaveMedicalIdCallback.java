/*
 * Saves the medical ID after looking up the user's personal document. It reuses the first match or
 * creates one owned by the current user, marks the ID as shown, and writes the name, icon, drugs
 * in use and emergency contacts. The same values, plus birthday, blood type, the document's
 * allergies and the history entries, are cached in AppPreferences before the background save.
 * SaveMedicalIdDoneCallback handles the save's result.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import com.alibaba.fastjson.JSONArray;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ixvevik.zaihu.tools.AppPreferences;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

class SaveMedicalIdCallback extends FindCallback<AVObject> {
    final CreateMedicalIDMainActivity activity;

    SaveMedicalIdCallback(CreateMedicalIDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        AVObject document;
        if (e != null) {
            Toast.makeText(this.activity, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reuse the existing document, otherwise create one for the user
        if (list.size() > 0) {
            document = list.get(0);
        } else {
            document = new AVObject("PersonalDocument");
            document.put("user", this.activity.currentUser);
        }
        document.put("isShowMedicalID", "是");
        document.put("name", this.activity.nameEdit.getText().toString());
        // Concatenating with "" stores the text form of the icon file, so a missing value becomes
        // the text "null".
        document.put("userImage", "" + this.activity.currentUser.get("userIconFile"));
        document.put("drugInUse", this.activity.drugInUseEdit.getText().toString());
        // Contacts become an array of [name, tel] pairs, e.g. two contacts give [[n1,t1],[n2,t2]],
        // and no contacts give [].
        JSONArray contactPairs = new JSONArray();
        for (int i = 0; i < this.activity.contacts.size(); i++) {
            JSONArray contactPair = new JSONArray();
            contactPair.add(this.activity.contacts.get(i).get("name"));
            contactPair.add(this.activity.contacts.get(i).get("tel"));
            contactPairs.add(contactPair);
        }
        document.put("emergencyContact", contactPairs);
        // History entries become [objectId, date, disease] triples. They go only to the local
        // cache, not onto the document.
        JSONArray historyEntries = new JSONArray();
        for (int i = 0; i < this.activity.histories.size(); i++) {
            JSONArray historyEntry = new JSONArray();
            historyEntry.add(this.activity.histories.get(i).getName());
            historyEntry.add(this.activity.histories.get(i).getPhone());
            historyEntry.add(this.activity.histories.get(i).getAddress());
            historyEntries.add(historyEntry);
        }
        // The birthday is cached as year and month only, or null when unset. The allergy values
        // are read from the document as it stood before this save.
        AppPreferences.getInstance(this.activity).saveMedicalProfile(true, this.activity.nameEdit.getText().toString(), this.activity.drugInUseEdit.getText().toString(), contactPairs.toString(), this.activity.currentUser.getDate("birthday") == null ? null : new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(this.activity.currentUser.getDate("birthday")), this.activity.currentUser.getString("bloodType"), document.getString("drugAllergy"), document.getString("foodAllergy"), document.getString("otherAllergy"), "" + this.activity.currentUser.get("userIconFile"), historyEntries.toString());
        document.saveInBackground(new SaveMedicalIdDoneCallback(this));
    }
}
