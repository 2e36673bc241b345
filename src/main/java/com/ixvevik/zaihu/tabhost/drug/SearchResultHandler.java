/*
 * Applies a drug search's outcome on the thread that owns this handler. Code 2 shows the loading
 * dialog and code 3 cancels it. Code 0 binds activity.drugNames to the list view; it hides the
 * clear icon when names exist, and otherwise shows a toast and the icon. Code 1 cancels the
 * dialog, shows the toast and reveals the clear icon.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

class SearchResultHandler extends Handler {
    SearchResultHandler(AddDrugNameActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {

        if(msg.what == 0) {
            // A new adapter is built each time because the search task replaces drugNames with a
            // new list object on every run.
            activity.nameAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, activity.drugNames);
            activity.drugListView.setAdapter(activity.nameAdapter);
            activity.nameAdapter.notifyDataSetChanged();
            if(activity.drugNames != null && activity.drugNames.size() > 0) {
                activity.clearIcon.setVisibility(View.GONE);
            }
            else {
                Toast.makeText(activity, "未搜索到查询结果", Toast.LENGTH_SHORT).show();
                activity.clearIcon.setVisibility(View.VISIBLE);
            }
        }
        else if(msg.what == 1) {
            activity.loadingDialog.cancel();
            Toast.makeText(activity, "未搜索到查询结果", Toast.LENGTH_SHORT).show();
            activity.clearIcon.setVisibility(View.VISIBLE);
        }
        else if(msg.what == 2) {
            activity.showLoadingDialog();
        }
        else if(msg.what == 3) {
            activity.loadingDialog.cancel();
        }
    }
    final AddDrugNameActivity activity;
}//SearchResultHandler
