/*
 * Runs the drug lookup for DrugDetailActivity off the main thread and applies the reply on it.
 * doInBackground makes sure ApiUrls.baseUrl is set, from the ServerPath row for the API version or
 * else the default URL, then posts the title as a JSON keyword. If the screen is finishing,
 * onPostExecute does nothing. Otherwise it sets tab 1, commits a SubDosageFormFragment built from
 * fragmentArgs and dismisses loadingDialog, whether parsing succeeded or not, so the caller must
 * have created the dialog beforehand.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.os.AsyncTask;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.ApiUrls;
import com.ixvevik.zaihu.net.IconMapper;
import com.ixvevik.zaihu.tabhost.drug.reference.SubDosageFormFragment;
import com.ixvevik.zaihu.tools.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks dms complex/find for the activity's title. The drug with that exact name fills the usage
 * icons and fragmentArgs ("subDosageForm", "premedication", "medicationProcess"); then tab 1 is
 * shown and the loading dialog closed.
 */
class DrugDetailLoadTask extends AsyncTask<Void, Void, String> {
    final DrugDetailActivity activity;

    DrugDetailLoadTask(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        // resolve the server base URL, falling back to the default one
        if (ApiUrls.baseUrl == null || ApiUrls.baseUrl.length() <= 0) {
            // baseUrl is a shared static, so once any task sets it, later tasks skip the
            // ServerPath query.
            try {
                AVQuery<AVObject> query = new AVQuery<>("ServerPath");
                query.whereEqualTo("version", ApiUrls.apiVersion);
                // An empty result makes get(0) throw, which, like a network failure, lands in the
                // catch and selects the default URL.
                ApiUrls.baseUrl = query.find().get(0).getString("url");
            } catch (Exception e) {
                ApiUrls.baseUrl = ApiUrls.defaultServerUrl;
            }
        }
        // JSONObject.quote escapes quotes and backslashes, so a title such as a"b still yields a
        // valid JSON body.
        return new HttpHelper().post(new ApiUrls().getComplexUrl(),
                "{\"keyword\":" + JSONObject.quote(activity.title) + "}");
    }

    @Override
    protected void onPostExecute(String content) {
        // a fragment cannot be committed to a screen that is closing
        if (activity.isFinishing()) {
            return;
        }
        try {
            JSONArray drugs = new JSONObject(content).getJSONArray("drug");
            for (int i = 0; i < drugs.length(); i++) {
                JSONObject drug = drugs.getJSONObject(i);
                // Only an exact genericName match is used; when several entries match, each
                // overwrites the previous, so the last match's values remain.
                if (drug.getString("genericName").equals(activity.title)) {
                    activity.fragmentArgs.putString("subDosageForm", drug.getString("subDosageForm"));
                    activity.fragmentArgs.putString("premedication", drug.getString("premedication"));
                    activity.fragmentArgs.putString("medicationProcess",
                            drug.getString("medicationProcess"));
                    // The icons field holds names separated by 、; each name is mapped to an icon
                    // id, and the adapter is given the resulting array.
                    activity.values = IconMapper.getInstance().getIconIds(
                            drug.getString("icons").split("、"));
                    activity.dosageAdapter.setIcons(activity.values);
                }
            }
        } catch (Exception e) {
            // A null or malformed reply, a missing key or a missing drug array lands here; a short
            // toast is shown and the fragment below is still committed.
            e.printStackTrace();
            Toast.makeText(activity, "未找到对应数据", Toast.LENGTH_SHORT).show();
        }
        // Also runs after a failure, so the screen leaves its loading state with the fragment
        // shown, even if fragmentArgs were not filled.
        activity.selectedTab = 1;
        SubDosageFormFragment fragment = new SubDosageFormFragment();
        fragment.setArguments(activity.fragmentArgs);
        activity.fragmentManager.beginTransaction()
                .replace(R.id.guds_detail_content_container, fragment).commit();
        activity.loadingDialog.dismiss();
    }
}
