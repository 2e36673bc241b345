/*
 * Toolbar click dispatcher for the message screen, chosen by the clicked view's id. The back area
 * closes the screen. The delete area asks for confirmation before DeleteAllConfirmListener deletes
 * every listed message. Clicks on any other id do nothing.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;

class MessageToolbarClickListener implements View.OnClickListener {
    final MessageMainActivity2 activity;

    MessageToolbarClickListener(MessageMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_back_button_layout:
                // When normalMode is false, MainActivity is started before finishing, so leaving
                // this screen lands on the main screen rather than whatever lay beneath it.
                if (!activity.normalMode) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                }
                activity.finish();
                break;
            case R.id.message_delete_layout:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("全部删除吗？");
                builder.setPositiveButton("确定", new DeleteAllConfirmListener(this));
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
        }
    }
}
