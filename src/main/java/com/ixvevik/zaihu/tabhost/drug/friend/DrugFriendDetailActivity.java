/*
 * Shows one drug friend passed in through intent extras (name, phone, age, gender, pregnancy and a
 * "loctation" value) and lists their reminders. The reminder list, notifies, is handed to
 * ReminderListAdapter and is cleared and refetched from the DrugFriend record on every onResume
 * through DetailRemindQueryCallback. Buttons forward the same extras to AddDrugActivity2 to add a
 * reminder or to AddDrugFriendActivity to edit, or dial the number. When opened from an alarm via
 * the "naoling" extra, it stops AlarmInformationService's sound and vibration and sends back
 * navigation to MainActivity.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Medicine;
import com.ixvevik.zaihu.tabhost.drug.AddDrugActivity2;
import com.ixvevik.zaihu.tabhost.drugAlarm.AlarmInformationService;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class DrugFriendDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Filled from extras by loadIntentData; location is read from the "loctation" key.
     */
    String drugFriendId, friendName, friendAge, friendGender, tel, pregnant, location;
    /** 通知列表数据集合 */
    ArrayList<Medicine> notifies = new ArrayList<Medicine>();
    /** 通知列表适配器 */
    ReminderListAdapter friendAdapter;
    /** 电话显示 */
    TextView telText;
    /** 通知列表控件 */
    ListView notifyListView;
    /** 图标 */
    int iconIndex;
    /** 返回按钮 */
    ImageView backButton;
    /** 添加提醒和编辑按钮 */
    TextView addDrugButton, editButton;
    /** 拨号布局 */
    LinearLayout callLayout;

    /** 当前用户 */
    AVUser currentUser = AVUser.getCurrentUser();
    /**
     * True when opened from an alarm; changes what the back icon and back key do.
     */
    boolean fromAlarm = false;
    Handler handler = new DetailMessageHandler(this);

    /**
     * 绑定视图
     */
    private void bindViews() {
        // Must run before loadIntentData, which sets the text and visibility of telText and
        // callLayout.
        backButton = (ImageView) findViewById(R.id.back_icon);
        telText = (TextView) findViewById(R.id.drug_friend_detail_tel_text);

        addDrugButton = (TextView) findViewById(R.id.drug_friend_detail_add_remind);
        editButton = (TextView) findViewById(R.id.drug_friend_detail_edit_remind);
        callLayout = (LinearLayout) findViewById(R.id.drug_friend_detail_call_button);
        notifyListView = (ListView) findViewById(R.id.notify_list_view);

        addDrugButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        callLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        case R.id.back_icon:
            // From an alarm, MainActivity is started before finishing, the same as the back key in
            // onKeyUp.
            if (fromAlarm) {
                Intent mintent = new Intent(DrugFriendDetailActivity.this, MainActivity.class);
                startActivity(mintent);

            }
            finish();
            break;

        case R.id.drug_friend_detail_add_remind:
            // Passes the friend's data and the reminder list currently loaded.
            Intent intent = new Intent(this, AddDrugActivity2.class);
            intent.putExtra("type", "addfriend");
            intent.putExtra("friendid", drugFriendId);
            intent.putExtra("name", friendName);
            intent.putExtra("age", friendAge);
            intent.putExtra("gender", friendGender);
            intent.putExtra("tel", tel);
            intent.putExtra("loctation", location);
            intent.putExtra("pregnant", pregnant);

            Bundle bundle = new Bundle();
            // The whole reminder list travels as a Serializable under "notify", wrapped in the
            // "notifies" extra, so Medicine must be Serializable.
            bundle.putSerializable("notify", notifies);
            intent.putExtra("notifies", bundle);

            startActivity(intent);
            break;
        case R.id.drug_friend_detail_edit_remind:
            // The edit form reads the up_ keys, and the location value is sent under up_lactation.
            // This screen finishes, so it is gone from the stack when the edit ends.
            Intent upintent = new Intent(DrugFriendDetailActivity.this, AddDrugFriendActivity.class);
            upintent.putExtra("objectId", drugFriendId);
            upintent.putExtra("up_name", friendName);
            upintent.putExtra("up_age", friendAge);
            upintent.putExtra("up_gender", friendGender);
            upintent.putExtra("up_tel", tel);
            upintent.putExtra("up_lactation", location);
            upintent.putExtra("up_pregnant", pregnant);
            upintent.putExtra("up_icon", iconIndex);
            startActivity(upintent);
            finish();
            break;
        case R.id.drug_friend_detail_call_button:
            // ACTION_CALL dials at once and needs the CALL_PHONE permission; the screen then
            // finishes.
            Intent phoneCallIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
            startActivity(phoneCallIntent);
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
        setContentView(R.layout.activity_family_detail);

        bindViews();
        loadIntentData();
        // If this friend is the one stored for the red-dot marker, the marker is cleared now that
        // the detail is open.
        AppPreferences preferences = AppPreferences.getInstance(this);
        String friendId = preferences.getFriendRedPointId();
        if (friendId != null && friendId.equals(drugFriendId)) {
            AppPreferences.getInstance(this).setFriendRedPointId(null);
        }
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // Opened from an alarm: stops the ringing and vibration held in AlarmInformationService's
        // static fields.
        fromAlarm = intent.getBooleanExtra("naoling", false);
        if (fromAlarm) {
            AlarmInformationService.vibrator.cancel();
            AlarmInformationService.mediaPlayer.stop();
        }
        drugFriendId = intent.getStringExtra("objectId");

        friendName = intent.getStringExtra("name");
        TextView weightText = (TextView) findViewById(R.id.drug_friend_detail_nickname_text);
        weightText.setText(friendName);

        friendAge = intent.getStringExtra("age");
        friendGender = intent.getStringExtra("gender");
        tel = intent.getStringExtra("tel");
        // The call area is shown only for a non-empty number that is not the literal text "null".
        if (tel != null && tel.length() > 0 && !tel.equals("null")) {
            callLayout.setVisibility(View.VISIBLE);
        } else {
            callLayout.setVisibility(View.GONE);
        }

        location = intent.getStringExtra("loctation");
        pregnant = intent.getStringExtra("pregnant");

        telText.setText(tel);
        // The adapter receives notifies and the friend's data; loadNotifies refills that same list
        // object.
        friendAdapter = new ReminderListAdapter(this, notifies, drugFriendId, friendName, friendAge, friendGender, tel,
                location, pregnant);
        notifyListView.setAdapter(friendAdapter);

        iconIndex = intent.getIntExtra("icon", 0);
    }

    private void loadNotifies() {
        // Clearing and notifying first empties the visible list before the background fetch;
        // DetailRemindQueryCallback receives the DrugFriend record.
        notifies.clear();
        friendAdapter.notifyDataSetChanged();

        AVQuery<AVObject> query = new AVQuery<AVObject>("DrugFriend");
        query.getInBackground(drugFriendId, new DetailRemindQueryCallback(this));
    }

    /**
     * Repeats the onResume refresh for callers outside the lifecycle.
     */
    public void reload() {
        loadNotifies();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while fromAlarm is set; it opens MainActivity
        // and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && fromAlarm) {
            Intent mintent = new Intent(DrugFriendDetailActivity.this, MainActivity.class);
            startActivity(mintent);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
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
        // Refetching on every resume reflects reminder changes made while another screen was in
        // front.
        loadNotifies();
        TCAgent.onResume(this);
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
