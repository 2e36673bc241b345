/*
 * Robolectric tests of the missed-dose messages on tab 3, plus static helpers that HealthDataTest
 * imports. The helpers run in a fixed order: logIn first, so that remind and dose can store
 * AVUser.getCurrentUser() as owner, then tab3 or openFromTab3 to show the screens. Background work
 * posts its results to the main looper, so each helper ends with idle() and longer operations are
 * polled. One test checks the new-message dot on tab 3 before and after the message list is seen.
 * The other deletes one message by long press and the rest from the toolbar, then checks the
 * stored status values.
 */
package com.ixvevik.zaihu.tabhost.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The missed-dose messages of tab 3, fed by doses saved as missed. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    static void idle() {
        // Runs every task waiting on the main looper, so callbacks posted by background work take
        // effect before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in the seed's second user (phone 13900000002). */
    static void logIn() {
        // The callback is empty; the outcome is only seen through AVUser.getCurrentUser(), which
        // the helpers below read as owner.
        AVUser.logInInBackground("13900000002", "123456", new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
            }
        });
        idle();
    }

    /** A reminder of the current user, as DrugSaveTask writes it. */
    static AVObject remind(String drugName, int drugIconId) throws AVException {
        // save() is synchronous and throws AVException on failure; the saved object carries an
        // objectId, so doses can point to it.
        AVObject remind = new AVObject("Remind");
        remind.put("drugName", drugName);
        remind.put("drugIconId", drugIconId);
        remind.put("subDosageForm", "胶囊");
        remind.put("user", AVUser.getCurrentUser());
        remind.save();
        return remind;
    }

    /** A dose as SaveRemindTask creates it, then saved taken or missed as RemindTakeTask does. */
    static void dose(AVObject remind, int hoursAgo, String status) throws AVException {
        // hoursAgo is multiplied by a long constant, so the product is a long: 26 hours gives
        // 93,600,000 ms; delayTime is 1,800,000 ms, that is 30 minutes, after time.
        Date time = new Date(System.currentTimeMillis() - hoursAgo * 3600000L);
        AVObject detail = new AVObject("RemindDetail");
        detail.put("user", AVUser.getCurrentUser());
        detail.put("remind", remind);
        detail.put("status", "未服");
        detail.put("unit", "粒");
        detail.put("quantity", "2");
        detail.put("time", time);
        detail.put("delayTime", new Date(time.getTime() + 1800000L));
        detail.put("schedule", "A");
        detail.put("drugName", remind.getString("drugName"));
        detail.put("userName", "我");
        detail.save();
        // The final status is written as a second save on a freshly fetched copy, so the stored
        // row first exists as 未服 and is then updated.
        AVObject taken = new AVQuery<AVObject>("RemindDetail").get(detail.getObjectId());
        taken.put("status", status);
        // Only 已服 doses get actualTime, equal to the scheduled time; any other status leaves it
        // unset.
        if (status.equals("已服")) {
            taken.put("actualTime", time);
        }
        taken.save();
    }

    static MessageMainActivity2 openFromTab3(MainActivity main) throws Exception {
        // The class-name check makes a wrong target fail here rather than in buildActivity; the
        // idle() after setup() lets the list load.
        main.findViewById(R.id.user_message_entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageMainActivity2.class.getName(), intent.getComponent().getClassName());
        MessageMainActivity2 messages = Robolectric.buildActivity(MessageMainActivity2.class, intent).setup().get();
        idle();
        return messages;
    }

    static ActivityController<MainActivity> tab3() {
        // The "index" extra of 3 opens MainActivity on tab 3; the controller is returned so a test
        // can pause and resume it later.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return main;
    }

    /**
     * Clicks the positive button of the most recent dialog, which must be an AlertDialog for the
     * cast to hold, and then runs what the click posts.
     */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aSkippedDoseIsListedFromTab3AndSeeingItClearsTheNewMessageDot() throws Exception {
        logIn();
        AVObject remind = remind("阿莫西林胶囊", 1);
        // One 已服 and one 漏服未通知 dose; only the missed one is expected in the list below.
        dose(remind, 5, "已服");
        dose(remind, 2, "漏服未通知");
        ActivityController<MainActivity> main = tab3();
        // The red dot on tab 3 shows while an unseen missed-dose message exists.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.user_new_icon).getVisibility());

        MessageMainActivity2 messages = openFromTab3(main.get());
        assertEquals(1, messages.listView.getAdapter().getCount());
        assertEquals("我的漏服提醒", messages.items.get(0).get("title"));
        // The text is expected to hold the drug name followed by the dose's quantity "2" and unit
        // "粒".
        assertTrue(((String) messages.items.get(0).get("message")).contains("阿莫西林胶囊 2粒"));

        messages.findViewById(R.id.message_back_button_layout).performClick();
        assertTrue(messages.isFinishing());
        // Back finishes the message screen and starts nothing, returning to the activity below.
        assertNull(shadowOf(messages).getNextStartedActivity()); // back to the user centre
        // Pausing and resuming re-runs MainActivity's resume path, so the dot is evaluated again
        // after the messages were seen.
        main.pause().resume();
        idle();
        assertEquals(View.GONE, main.get().findViewById(R.id.user_new_icon).getVisibility());
    }

    @Test
    public void deleteOneByLongPressThenAllFromTheToolbar() throws Exception {
        logIn();
        AVObject remind = remind("阿莫西林胶囊", 1);
        // Three missed doses at 3, 2 and 1 hours ago give three messages.
        dose(remind, 3, "漏服未通知");
        dose(remind, 2, "漏服未通知");
        dose(remind, 1, "漏服未通知");
        MessageMainActivity2 messages = openFromTab3(tab3().get());
        assertEquals(3, messages.items.size());
        // The id at position 0 is kept as the newest message, so the list is expected newest
        // first.
        String newest = (String) messages.items.get(0).get("id");

        // The listener is called directly with a null view, at position 0 with id 0.
        messages.listView.getOnItemLongClickListener().onItemLongClick(messages.listView, null, 0, 0);
        confirm();
        idle();
        assertEquals(2, messages.listView.getAdapter().getCount());
        // A single delete keeps the row and sets its status to 已删除, so fetching it by id still
        // works.
        assertEquals("已删除", new AVQuery<AVObject>("RemindMessage").get(newest).getString("status"));

        messages.findViewById(R.id.message_delete_layout).performClick();
        confirm();
        // Delete-all finishes off the main thread; polls up to 100 times at 20 ms until the
        // progress dialog is hidden and the list is empty.
        for (int i = 0; i < 100 && (messages.dialog.isShowing() || !messages.items.isEmpty()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(messages.dialog.isShowing());
        assertEquals(0, messages.listView.getAdapter().getCount());
        // Checks the stored data too: no RemindMessage addressed to the current user may still
        // have status 未删除.
        AVQuery<AVObject> live = new AVQuery<>("RemindMessage");
        live.whereEqualTo("toUserId", AVUser.getCurrentUser().getObjectId());
        live.whereEqualTo("status", "未删除");
        assertEquals(0, live.find().size());
    }
}
