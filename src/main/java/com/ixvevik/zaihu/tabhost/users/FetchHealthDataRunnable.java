/*
 * Background job for the health-data screen. It builds a JSON body holding the current user's
 * objectId and makes sure ApiUrls.baseUrl is set, either from the ServerPath record for apiVersion
 * or from the default. It then posts the body to the total-data URL, stores the response in the
 * activity's args under "result" and sends message 1 to the activity's handler.
 */
package com.ixvevik.zaihu.tabhost.users;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixvevik.zaihu.net.ApiUrls;
import com.ixvevik.zaihu.tools.HttpHelper;

class FetchHealthDataRunnable implements Runnable{
    final HealthDataMainActivity activity;

    FetchHealthDataRunnable(HealthDataMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //进行网络加载健康数据
        //注意，所有的网络操作都要放到子线程中执行
        JSONObject obj = new JSONObject();
        try {
            // If put fails, the exception is swallowed and the body goes out as an empty object.
            obj.put("userid", activity.currentUser.getObjectId());
        } catch (JSONException e) {
        }
        //从leancloud获取服务器路径
        if (ApiUrls.baseUrl == null || ApiUrls.baseUrl.length()<=0) {
            try {
                AVQuery<AVObject> aq = new AVQuery<AVObject>("ServerPath");
                aq.whereEqualTo("version", ApiUrls.apiVersion);
                List<AVObject> urls = aq.find();
                // An empty query result makes get(0) throw; that case, like any query failure,
                // falls back to defaultServerUrl.
                AVObject url = urls.get(0);
                ApiUrls.baseUrl = url.getString("url");
            }
            catch (Exception e) {
                ApiUrls.baseUrl = ApiUrls.defaultServerUrl;
            }
        }
        String data = obj.toString();
        HttpHelper httpHelper = new HttpHelper();
        String result = httpHelper.post(new ApiUrls().getTotalUrl(), data);
        activity.args.putString("result", result);
        activity.handler.sendEmptyMessage(1);
    }
}
