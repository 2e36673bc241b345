/*
 * Applies search outcomes to SearchResultMainActivity, keyed by message code: 0 refreshes the
 * grouped results, 1 reports no results, and 2 refills the suggestion list. Each message, whatever
 * its code, ends by dismissing the progress dialog.
 */
package com.ixvevik.zaihu.tabhost.drug.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class SearchResultHandler extends Handler {
	final SearchResultMainActivity activity;

	SearchResultHandler(SearchResultMainActivity searchResultMainActivity) {
		activity = searchResultMainActivity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			activity.resultAdapter.updateData(activity.results);
			activity.expandAll();
			activity.resultAdapter.notifyDataSetChanged();
			// The empty image shows only when both the drug and dictionary lists are missing or
			// empty; one non-empty list hides it.
			if ((activity.results.get("drug") == null || activity.results.get(
					"drug").size() <= 0)
					&& (activity.results.get("dictionary") == null || activity.results
							.get("dictionary").size() <= 0)) {
				activity.emptyImage.setVisibility(View.VISIBLE);
			} else {
				activity.emptyImage.setVisibility(View.GONE);
			}

		} else if (message.what == 1) {
			Toast.makeText(activity, "未搜索到查询结果", Toast.LENGTH_LONG).show();
			activity.emptyImage.setVisibility(View.VISIBLE);
		} else if (message.what == 2) {
			activity.suggestAdapter.clear();
			// The suggestion list is cleared before refilling, so it shows only the latest
			// suggestions array.
			activity.suggestAdapter.addAll(activity.suggestions);
			activity.suggestAdapter.notifyDataSetChanged();
			if (activity.suggestions == null || activity.suggestions.length <= 0) {
				activity.emptyImage.setVisibility(View.VISIBLE);
			} else {
				activity.emptyImage.setVisibility(View.GONE);
			}
		}
		activity.progressDialog.dismiss();
	}
}
