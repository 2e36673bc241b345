/*
 * Runs off the UI thread to look up drugs by keyword: it signs a POST request, sends the keyword
 * as JSON to the drug URL, and parses the reply (a JSON array of drug objects) into five parallel
 * lists on the activity. Progress goes back through the activity's handler and its shared message
 * field. A reply sends code 3 and then code 0, and no reply sends code 1. Entry i of every list
 * describes the i-th object in the array.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.net.ApiUrls;
import com.ixvevik.zaihu.tools.HttpClientHelper;
import com.ixvevik.zaihu.tools.Md5Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DrugSearchTask implements Runnable
{
    DrugSearchTask(AddDrugNameActivity activity, String keyword) {
        super();
        this.activity = activity;
        this.keyword = keyword;
    }

    public void run() {
        HashMap<String, String> signature=new HashMap();
        // request signature: MD5 of salt plus timestamp, followed by the timestamp
        long signTime = System.currentTimeMillis();
        String servicePostFix="YOUR_REQUEST_SIGN_SALT";
        // For signTime 1000 the header value is md5(salt + "1000") + ",1000", so the digest
        // travels with the time it was built from.
        signature.put("Remind-DMS-Request-Sign", Md5Utils.md5(servicePostFix + signTime)
                + "," + signTime);

        String content = null;
        try {
            // resolve the server base URL, falling back to the default one
            if(ApiUrls.baseUrl == null || ApiUrls.baseUrl.length() <= 0){
                // ApiUrls.baseUrl is static, so once this lookup or the fallback sets it, later
                // searches in the process go straight to the request.
                try {
                    AVQuery<AVObject> query = new AVQuery<>("ServerPath");
                    query.whereEqualTo("version", ApiUrls.apiVersion);
                    // get(0) throws when no ServerPath row matches apiVersion, and that, like any
                    // other lookup error, falls to the default URL below.
                    AVObject avObject = query.find().get(0);
                    ApiUrls.baseUrl = avObject.getString("url");
                } catch (Exception e) {
                    ApiUrls.baseUrl = ApiUrls.defaultServerUrl;
                }
            }
            String drugUrl=new ApiUrls().getDrugUrl();
            // JSONObject.quote escapes the keyword, so the input a"b yields the body
            // {"keyword":"a\"b"}, which is still valid JSON.
            content = HttpClientHelper.post(drugUrl, signature, "{\"keyword\":"+JSONObject.quote(keyword)+"}");
        } catch (ClientProtocolException e) {
            // Any failure in the lookup or the request leaves content null, which sends code 1
            // below instead of parsing.
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        if(content != null) {
            // Code 3 dismisses the loading dialog before parsing starts. If parsing throws, code 0
            // follows with an empty name list.
            activity.message.what = 3;
            activity.handler.sendMessage(activity.message);
            // A sent Message belongs to the handler's queue, so a fresh one is obtained after
            // every send to keep the shared field ready for the next code.
            activity.message = activity.handler.obtainMessage();
            try {
                JSONArray array = new JSONArray(content);
                // New lists on each run keep one search's results from piling onto the previous
                // one's.
                activity.drugNames = new ArrayList();
                activity.drugIcons = new ArrayList();
                activity.drugUnits = new ArrayList();
                activity.drugDosageForms=new ArrayList();
                activity.drugUseIcons=new ArrayList();
                for(int i = 0; i < array.length(); ++i) {
                    // Any missing key throws JSONException, which abandons the whole result.
                    String oneDrug = array.getJSONObject(i).getString("genericName");
                    String oneDrugDosageForm= array.getJSONObject(i).getString("dosageForm");
                    String units = array.getJSONObject(i).getString("unit");
                    String useMode= array.getJSONObject(i).getString("subDosageForm");
                    String useIcons= array.getJSONObject(i).getString("icons");
                    // split the "、"-separated unit list
                    ArrayList<String> oneDrugUnitArray = new ArrayList();
                    int start = 0;
                    int _end;
                    // Trace for units "a、b、": start 0 finds the separator at 1 and adds "a", start
                    // 2 finds it at 3 and adds "b", and start 4 finds none. The separator is one
                    // char, so end + 1 steps just past it.
                    for(; units.indexOf("、", start) >= 0; start = _end + 1) {
                        _end = units.indexOf("、", start);
                        oneDrugUnitArray.add(units.substring(start, _end));
                    }
                    // The tail after the last separator is added only when it is non-empty, so a
                    // trailing separator or an empty string adds nothing.
                    if(units.substring(start) != null && units.substring(start).length() > 0) {
                        oneDrugUnitArray.add(units.substring(start));
                    }
                    // split the "、"-separated icon list
                    ArrayList<String> oneDrugUseIconArray = new ArrayList();
                    int iconStart = 0;
                    int iconEnd;
                    for(; useIcons.indexOf("、", iconStart) >= 0; iconStart = iconEnd + 1) {
                        iconEnd = useIcons.indexOf("、", iconStart);
                        oneDrugUseIconArray.add(useIcons.substring(iconStart, iconEnd));
                    }
                    if(useIcons.substring(iconStart) != null && useIcons.substring(iconStart).length() > 0) {
                        oneDrugUseIconArray.add(useIcons.substring(iconStart));
                    }
                    // drugIcons receives the dosageForm value and drugDosageForms the
                    // subDosageForm value, each at the same index as the name.
                    activity.drugNames.add(oneDrug);
                    activity.drugIcons.add(oneDrugDosageForm);
                    activity.drugUnits.add(oneDrugUnitArray);
                    activity.drugDosageForms.add(useMode);
                    activity.drugUseIcons.add(oneDrugUseIconArray);
                }
                activity.message.what = 0;
                activity.handler.sendMessage(activity.message);
                activity.message = activity.handler.obtainMessage();
            }
            catch(JSONException e) {
                e.printStackTrace();
                // Only the name list is reset, so the handler's code 0 branch finds no names and
                // shows its empty-result toast.
                activity.drugNames = new ArrayList();
                activity.message.what = 0;
                activity.handler.sendMessage(activity.message);
                activity.message = activity.handler.obtainMessage();
            }
        }
        else {
            // No code 3 precedes this, so the handler's code 1 branch cancels the loading dialog
            // itself.
            activity.message.what = 1;
            activity.handler.sendMessage(activity.message);
            activity.message = activity.handler.obtainMessage();
        }
    }

    final AddDrugNameActivity activity;
    private final String keyword;
}
