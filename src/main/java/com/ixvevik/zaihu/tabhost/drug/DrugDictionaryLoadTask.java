/*
 * Fetches the dictionary text for DrugDictionaryActivity's title. onPreExecute creates
 * loadingDialog. doInBackground resolves ApiUrls.baseUrl the same way the detail loader does and
 * posts the title as the JSON keyword. onPostExecute closes the dialog and writes into contentView
 * the content of the entry whose title equals the activity's title. Unlike the detail reply, this
 * reply is parsed as a top-level JSON array.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.os.AsyncTask;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.net.ApiUrls;
import com.ixvevik.zaihu.net.DialogHelper;
import com.ixvevik.zaihu.tools.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks dms dictionary/find for the activity's title and shows the text of the entry with that
 * exact title.
 */
class DrugDictionaryLoadTask extends AsyncTask<Void, Void, String> {
    final DrugDictionaryActivity activity;

    DrugDictionaryLoadTask(DrugDictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Created on the main thread before the request starts, so that onPostExecute has a dialog
        // to dismiss.
        activity.loadingDialog = DialogHelper.createDialog(activity);
    }

    @Override
    protected String doInBackground(Void... params) {
        // resolve the server base URL, falling back to the default one
        if (ApiUrls.baseUrl == null || ApiUrls.baseUrl.length() <= 0) {
            // baseUrl is a shared static; an empty ServerPath result or a failed query falls back
            // to the default server URL.
            try {
                AVQuery<AVObject> query = new AVQuery<>("ServerPath");
                query.whereEqualTo("version", ApiUrls.apiVersion);
                ApiUrls.baseUrl = query.find().get(0).getString("url");
            } catch (Exception e) {
                ApiUrls.baseUrl = ApiUrls.defaultServerUrl;
            }
        }
        return new HttpHelper().post(new ApiUrls().getDictionaryUrl(),
                "{\"keyword\":" + JSONObject.quote(activity.title) + "}");
    }

    @Override
    protected void onPostExecute(String content) {
        // Dismissed before parsing, so a malformed or null reply still closes the dialog before
        // the toast appears.
        activity.loadingDialog.dismiss();
        try {
            JSONArray entries = new JSONArray(content);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                // With no exact title match, contentView keeps its previous text and no toast
                // appears; with several matches, the last one is shown.
                if (entry.getString("title").equals(activity.title)) {
                    activity.contentView.setText(entry.getString("content"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "未找到对应数据", Toast.LENGTH_SHORT).show();
        }
    }
}
