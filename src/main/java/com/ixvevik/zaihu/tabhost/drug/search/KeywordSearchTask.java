/*
 * Runs one keyword search on a worker thread and reports through the activity's handler. It first
 * makes sure the shared ApiUrls.baseUrl is set, asking the ServerPath table for the row with the
 * current API version. It then posts the keyword as JSON to the endpoint chosen by activity.from
 * and parses the reply into name lists kept on the activity. Last, it sends the activity's pending
 * message with what set to 0, 1 or 2 and swaps in a fresh message for the next search.
 */
package com.ixvevik.zaihu.tabhost.drug.search;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.net.ApiUrls;
import com.ixvevik.zaihu.tools.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs off the UI thread. from -1 asks complex/find for dictionary and drug entries (message 0),
 * from 2 asks dictionary/find and from 1 drug/find for a flat list (message 2); nothing found or
 * no reply sends message 1.
 */
class KeywordSearchTask implements Runnable {
	final SearchResultMainActivity activity;
	private final String keyword;

	KeywordSearchTask(SearchResultMainActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		// resolve the server base URL, falling back to the default one
		if (ApiUrls.baseUrl == null || ApiUrls.baseUrl.length() <= 0) {
			try {
				AVQuery<AVObject> query = new AVQuery<>("ServerPath");
				query.whereEqualTo("version", ApiUrls.apiVersion);
				// An empty result makes get(0) throw, which lands in the same fallback as a
				// network error. baseUrl is static, so once set, later searches skip this lookup.
				ApiUrls.baseUrl = query.find().get(0).getString("url");
			} catch (Exception e) {
				ApiUrls.baseUrl = ApiUrls.defaultServerUrl;
			}
		}
		ApiUrls urls = new ApiUrls();
		String url = activity.from == -1 ? urls.getComplexUrl()
				: activity.from == 2 ? urls.getDictionaryUrl() : urls.getDrugUrl();
		// JSONObject.quote wraps the keyword in quotes and escapes quotes and backslashes, so
		// keyword ab gives the body {"keyword":"ab"}.
		String content = new HttpHelper().post(url,
				"{\"keyword\":" + JSONObject.quote(keyword) + "}");
		// Starting at 1 means a null reply, a parse error or an empty list all report that nothing
		// was found.
		int what = 1;
		try {
			if (activity.from == -1) {
				JSONObject object = new JSONObject(content);
				List<String> dictionary = names(object.getJSONArray("dictionary"), "title");
				List<String> drugs = names(object.getJSONArray("drug"), "genericName");
				if (dictionary.size() + drugs.size() > 0) {
					activity.results.put("dictionary", dictionary);
					activity.results.put("drug", drugs);
					what = 0;
				}
			} else {
				List<String> list = names(new JSONArray(content),
						activity.from == 2 ? "title" : "genericName");
				if (list.size() > 0) {
					// In this branch only suggestions is replaced, and results keep whatever an
					// earlier complex search stored.
					activity.suggestions = list.toArray(new String[0]);
					what = 2;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The pending message is sent and then replaced by a new one from obtainMessage, because a
		// queued Message must not be reused.
		activity.message.what = what;
		activity.handler.sendMessage(activity.message);
		activity.message = activity.handler.obtainMessage();
	}

	private static List<String> names(JSONArray array, String key) throws Exception {
		List<String> list = new ArrayList<String>();
		// Each element must be an object holding key. A single missing key throws, and the whole
		// search reports what 1.
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i).getString(key));
		}
		return list;
	}
}
