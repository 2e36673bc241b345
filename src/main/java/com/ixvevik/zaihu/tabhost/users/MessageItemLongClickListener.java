/*
 * Long-press handler for the message list. It shows a confirm dialog whose positive button deletes
 * the pressed row through DeleteMessageConfirmListener and whose negative button just closes the
 * dialog.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageMainActivity2 activity;

    MessageItemLongClickListener(MessageMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("删除吗？");
        builder.setPositiveButton("确定", new DeleteMessageConfirmListener(this, position));
        builder.setNegativeButton("取消", null);
        builder.show();
        // Returning false leaves the long press unconsumed, so other long-click handling can still
        // run.
        return false;
    }
}
