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

/**
 * Writes the medical ID to the cloud document and mirrors it into local preferences.
 */
class SaveMedicalIdCallback extends FindCallback<AVObject> {
    final CreateMedicalIDMainActivity activity;

    SaveMedicalIdCallback(CreateMedicalIDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException aVException) {
        AVObject aVObject;
        if (aVException != null) {
            Toast.makeText(this.activity, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reuse the existing document, otherwise create one for the user
        if (list.size() > 0) {
            aVObject = list.get(0);
        } else {
            AVObject aVObject2 = new AVObject("PersonalDocument");
            aVObject2.put("user", this.activity.currentUser);
            aVObject = aVObject2;
        }
        aVObject.put("isShowMedicalID", "是");
        aVObject.put("name", this.activity.nameEdit.getText().toString());
        aVObject.put("userImage", "" + this.activity.currentUser.get("userIconFile"));
        aVObject.put("drugInUse", this.activity.drugInUseEdit.getText().toString());
        // Stored as a list of [name, tel] pairs, e.g. [["A","123"],["B","456"]].
        JSONArray jSONArray = new JSONArray();
        for (int i = 0; i < this.activity.contacts.size(); i++) {
            JSONArray jSONArray2 = new JSONArray();
            jSONArray2.add(this.activity.contacts.get(i).get("name"));
            jSONArray2.add(this.activity.contacts.get(i).get("tel"));
            jSONArray.add(jSONArray2);
        }
        aVObject.put("emergencyContact", jSONArray);
        // Each entry is [objectId, date, disease]. This array goes only into preferences and is
        // not put on the document.
        JSONArray jSONArray3 = new JSONArray();
        for (int i2 = 0; i2 < this.activity.histories.size(); i2++) {
            JSONArray jSONArray4 = new JSONArray();
            jSONArray4.add(this.activity.histories.get(i2).getName());
            jSONArray4.add(this.activity.histories.get(i2).getPhone());
            jSONArray4.add(this.activity.histories.get(i2).getAddress());
            jSONArray3.add(jSONArray4);
        }
        // Preferences are written before the cloud save starts. The birthday keeps only year and
        // month, and the allergy values are read from the document.
        AppPreferences.getInstance(this.activity).saveMedicalProfile(true, this.activity.nameEdit.getText().toString(), this.activity.drugInUseEdit.getText().toString(), jSONArray.toString(), this.activity.currentUser.getDate("birthday") == null ? null : new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(this.activity.currentUser.getDate("birthday")), this.activity.currentUser.getString("bloodType"), aVObject.getString("drugAllergy"), aVObject.getString("foodAllergy"), aVObject.getString("otherAllergy"), "" + this.activity.currentUser.get("userIconFile"), jSONArray3.toString());
        aVObject.saveInBackground(new SaveMedicalIdDoneCallback(this));
    }
}
