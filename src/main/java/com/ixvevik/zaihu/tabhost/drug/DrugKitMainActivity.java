/*
 * Lists the user's medicine reminders and opens AddDrugActivity2 to add one. Every onResume
 * creates a loading dialog and runs LoadRemindersTask on the shared executor, so the list reloads
 * each time the screen returns to the front. The "abnormal" extra marks an arrival by some route
 * other than normal navigation. In that case both the back button and the back key start
 * MainActivity before finishing. Opening the screen also clears the drug red-point flag in the
 * preferences.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Medicine;
import com.ixvevik.zaihu.net.DialogHelper;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.tools.ExecutorHolder;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品提醒
 */
public class DrugKitMainActivity extends Activity implements OnClickListener {
    // 添加按钮
    TextView addButton;

    // 数据模型
    List<Medicine> drugs = new ArrayList<Medicine>();
    // 是否非正常方式进入的这个页面
    boolean abnormal = false;

    ListView listView;
    // 返回按钮
    ImageView backButton;

    // Adapter
    RemindListAdapter adapter;

    // 当前登录用户
    AVUser currentUser = AVUser.getCurrentUser();

    // dialog
    Dialog loadingDialog;

    // refresh count
    int refreshCount = 0;

    /**
     * Built with this activity. LoadRemindersTask is also built with this activity.
     */
    Handler handler = new MainHandler(this);

    /**
     * Runs on each onResume, so coming back from AddDrugActivity2 triggers a reload.
     */
    Runnable loadTask = new LoadRemindersTask(this);

    private void initViews() {
        listView = (ListView) findViewById(R.id.guds_drugkit_main_listview);
        backButton = (ImageView) findViewById(R.id.common_btn_back);
        addButton = (TextView) findViewById(R.id.guds_drugkit_main_btn_add);
        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Calls onResume directly. This creates a new dialog and reloads the list, and it also repeats
     * both analytics resume calls.
     */
    public void refresh() {
        onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 添加
            case R.id.guds_drugkit_main_btn_add:
                Intent intent = new Intent(this, AddDrugActivity2.class);
                intent.putExtra("type", "add");
                startActivity(intent);
                break;
            case R.id.common_btn_back:
                // Only an abnormal entry opens MainActivity first. In both cases this screen then
                // finishes.
                if (abnormal) {
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    startActivity(mainIntent);
                }
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guds_drugkit_main_activity);
        // 接受传过来的值
        Intent intent = getIntent();
        abnormal = intent.getBooleanExtra("abnormal", false);
        initViews();
        AppPreferences preferences = AppPreferences.getInstance(this);
        // Opening this screen clears the drug red-point flag stored in the preferences.
        preferences.setDrugRedPoint(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 监听返回键盘事件
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key on an abnormal entry is intercepted. Returning true consumes the
        // event, and every other key gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && abnormal) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
        AVAnalytics.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        // 重新获取数据
        loadingDialog = DialogHelper.createDialog(DrugKitMainActivity.this);
        ExecutorHolder.getExecutor().execute(loadTask);
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
