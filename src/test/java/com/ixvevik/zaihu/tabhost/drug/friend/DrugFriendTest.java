/*
 * Exercises the relatives' medication screens under Robolectric against AVObject storage. Each
 * test first seeds DrugFriend, Remind and RemindDetail rows through friend, remind and detail. It
 * then opens activities through open, fromTabZero or detailIntent, taps their views, and asserts
 * on toasts, result and started intents, and rows queried again from the backend. setUp must run
 * first, because every seeded row stores AVUser.getCurrentUser() under "user". Saves and loads
 * finish off the main thread, so most checks go through waitFor, which idles the main looper and
 * polls until a condition holds.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.Medicine;
import com.ixvevik.zaihu.tabhost.drug.AddDrugActivity2;
import com.ixvevik.zaihu.tabhost.drug.TakeDrugDetailActivity2;
import com.ixvevik.zaihu.tabhost.drug.TakeDrugDetailActivity3;
import com.ixvevik.zaihu.tabhost.drugAlarm.AlarmReceiver;
import com.ixvevik.zaihu.tools.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Relatives' medication, from tab 0's "亲友用药" entry; reminders are seeded as AddDrugActivity2 saves them. */
@RunWith(RobolectricTestRunner.class)
public class DrugFriendTest {
    /** The seed's second _User. */
    private static final String LINKED_PHONE = "13900000002";

    /**
     * Signs up the account that becomes the current user for this test. The seed helpers stamp it
     * into every row, so it has to exist before they run. The final idle drains the main looper so
     * the sign-up callback has already run before the test body starts.
     */
    @Before
    public void setUp() {
        AVUser user = new AVUser();
        user.setUsername("13800000000");
        user.setPassword("123456");
        user.signUpInBackground(new SignUpCallback() {
            public void done(AVException e) {
            }
        });
        idle();
    }

    @Test
    public void tabZeroListsRelativesWithTodaysPendingDoseAndCareModeReturnsThePick() throws Exception {
        // friend() sets inPregnancy to "是" only for gender "女", so only the mother's row should
        // carry the pregnancy label asserted below.
        AVObject mother = friend("妈妈", "13700000001", "女");
        AVObject father = friend("爸爸", "", "男");
        AVObject remind = remind(mother, "阿司匹林", "C3", null);
        // A pending dose due now, with an offset of 0 minutes, is what the test expects to turn on
        // the mother's alert icon. The father has no dose, so his alert stays hidden.
        detail(remind, "未服", 0, "C3");

        DrugFriendMainActivity list = open(DrugFriendMainActivity.class, fromTabZero());
        // The adapter is created only after the asynchronous load returns, so its presence marks
        // the list as loaded.
        waitFor(() -> list.adapter != null);
        assertEquals(2, list.adapter.getCount());
        assertEquals(View.GONE, list.noneLayout.getVisibility());
        View motherRow = list.adapter.getView(0, null, list.listView);
        assertEquals("妈妈", text(motherRow, R.id.patient_name));
        assertEquals("，妊娠期", text(motherRow, R.id.pregnant));
        assertEquals(View.VISIBLE, motherRow.findViewById(R.id.alert).getVisibility());
        assertEquals(View.GONE, list.adapter.getView(1, null, list.listView)
                .findViewById(R.id.alert).getVisibility());

        // A second instance is opened in "care" mode, where tapping a row returns a pick to the
        // caller instead of opening a detail screen.
        DrugFriendMainActivity care = open(DrugFriendMainActivity.class,
                new Intent().putExtra("fromView", "care"));
        waitFor(() -> care.adapter != null);
        assertEquals(View.VISIBLE, care.noneLayout.getVisibility());
        // Position 1 is the father, because the assertions above found the mother at index 0.
        care.onItemClick(care.listView, null, 1, 1);
        // Care mode is expected to finish with result code 3 and the picked relative's objectId
        // under "friendID".
        assertEquals(3, shadowOf(care).getResultCode());
        assertEquals(father.getObjectId(), shadowOf(care).getResultIntent().getStringExtra("friendID"));
    }

    @Test
    public void addLinksARegisteredUserByPhoneRefusesAMissingNameAndEditSaves() throws Exception {
        DrugFriendMainActivity list = open(DrugFriendMainActivity.class, fromTabZero());
        list.findViewById(R.id.quick_bar_add_hint).performClick();
        AddDrugFriendActivity add = open(AddDrugFriendActivity.class, shadowOf(list).getNextStartedActivity());
        add.telEdit.setText(LINKED_PHONE);
        // The name is still empty, so the name check has to fire before the phone check. Here the
        // phone is already a valid 11 digits.
        add.confirmButton.performClick();
        idle();
        assertEquals("请先输入姓名", ShadowToast.getTextOfLatestToast());
        add.nameEdit.setText("王阿姨");
        // Seven digits fail the 11-digit rule, and that toast is expected.
        add.telEdit.setText("1390000");
        add.confirmButton.performClick();
        idle();
        assertEquals("只能11位电话号码哦~", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt may write a DrugFriend row.
        assertEquals(0, rows("DrugFriend").size());

        add.telEdit.setText(LINKED_PHONE);
        add.femaleIcon.performClick();
        add.pregnantYesIcon.performClick();
        add.icon3.performClick();
        add.birthdayLayout.performClick();
        DatePickerDialog picker = add.birthdayDialog;
        // DatePicker months are zero-based, so month 2 is March. That is why the label reads year
        // 1958, month 3.
        picker.updateDate(1958, 2, 8);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1958年3月", add.birthdayText.getText().toString());
        add.confirmButton.performClick();
        // The save completes asynchronously and the screen finishes after it, so waiting for
        // isFinishing ensures the row exists before it is queried.
        waitFor(add::isFinishing);
        AVObject saved = rows("DrugFriend").get(0);
        // LINKED_PHONE belongs to the seed's second _User, so the saved relative is expected to
        // reference that user's objectId under linkedUser.
        assertEquals("seeduser0000000000000001", saved.getAVObject("linkedUser").getObjectId());
        assertEquals("女", saved.getString("gender"));
        assertEquals("是", saved.getString("inPregnancy"));
        assertEquals(3, saved.getInt("icon"));
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(saved.getDate("birthday"));
        assertEquals(1958, birthday.get(Calendar.YEAR));

        AVObject father = friend("爸爸", "13700000001", "男");
        DrugFriendDetailActivity detail = open(DrugFriendDetailActivity.class, detailIntent(father));
        detail.editButton.performClick();
        AddDrugFriendActivity edit = open(AddDrugFriendActivity.class, shadowOf(detail).getNextStartedActivity());
        // getCreatedFromResId shows which drawable each icon was built from. A coloured male icon
        // and a gray female icon prove the edit form was prefilled from the row's gender "男".
        assertEquals(R.drawable.icon_male, shadowOf(edit.maleIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_fimale_gray, shadowOf(edit.femaleIcon.getDrawable()).getCreatedFromResId());
        edit.nameEdit.setText("老爸");
        edit.confirmButton.performClick();
        waitFor(edit::isFinishing);
        AVObject edited = new AVQuery<AVObject>("DrugFriend").get(father.getObjectId());
        assertEquals("老爸", edited.getString("name"));
        // The father's phone is not LINKED_PHONE, so saving the edit is expected to leave
        // linkedUser unset.
        assertNull(edited.get("linkedUser"));
    }

    @Test
    public void deleteRemovesTheRelativeTheirPendingDosesAndAlarms() throws Exception {
        AVObject mother = friend("妈妈", "13700000001", "女");
        AVObject father = friend("爸爸", "13700000002", "男");
        AVObject fathers = remind(father, "阿司匹林", "C3", null);
        // A dose taken an hour ago, followed by two pending doses at +1 h and +24 h. The deletion
        // should keep the taken one and remove both pending ones.
        AVObject taken = detail(fathers, "已服", -60, "C3");
        detail(fathers, "未服", 60, "C3");
        detail(fathers, "未服", 24 * 60, "C3");
        AVObject mothers = remind(mother, "维生素C", "C3", null);
        detail(mothers, "未服", 60, "C3");
        Context app = RuntimeEnvironment.getApplication();
        // The "alarm" preferences map the reminder's objectId to the request code "7", the same
        // code as the PendingIntent below. The final assertion, which expects no alarm left,
        // depends on those two matching.
        app.getSharedPreferences("alarm", Context.MODE_PRIVATE).edit()
                .putStringSet(fathers.getObjectId(), new HashSet<>(Collections.singleton("7"))).commit();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3600000,
                PendingIntent.getBroadcast(app, 7, new Intent(app, AlarmReceiver.class), 0));

        // The father is opened through the list's own tap path, so the detail screen receives the
        // same extras the app builds.
        DrugFriendDetailActivity detail = open(DrugFriendDetailActivity.class, detailIntent(father));
        detail.editButton.performClick();
        AddDrugFriendActivity edit = open(AddDrugFriendActivity.class, shadowOf(detail).getNextStartedActivity());
        // The delete control is expected to be visible on the edit screen reached from a
        // relative's detail.
        assertEquals(View.VISIBLE, edit.saveLayout.getVisibility());
        edit.saveLayout.performClick();
        // Waits for both the backend removal of the father's pending doses and the screen
        // finishing, since they complete independently.
        waitFor(() -> pending(fathers).isEmpty() && edit.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the mother's DrugFriend row should remain.
        assertEquals(1, rows("DrugFriend").size());
        // The Remind row is kept but marked, while the taken dose keeps its status. The mother's
        // pending dose must be untouched.
        assertEquals("已删除", new AVQuery<AVObject>("Remind").get(fathers.getObjectId()).getString("status"));
        assertEquals("已服", new AVQuery<AVObject>("RemindDetail").get(taken.getObjectId()).getString("status"));
        assertEquals(1, pending(mothers).size());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void aRelativesRemindersShowAndOpenTheirScreens() throws Exception {
        AVObject mother = friend("妈妈", "13700000001", "女");
        detail(remind(mother, "阿司匹林", "C3", null), "未服", 60, "C3");
        // The unit argument makes this an as-needed reminder with no plan and no seeded dose. It
        // still has to be listed.
        remind(mother, "布洛芬", null, "片");
        // A reminder with no relative belongs to the user, and it must not appear on the mother's
        // screen.
        AVObject own = remind(null, "维生素C", "C3", null);
        detail(own, "未服", 60, "C3");

        DrugFriendMainActivity list = open(DrugFriendMainActivity.class, fromTabZero());
        waitFor(() -> list.adapter != null);
        list.onItemClick(list.listView, null, 0, 0);
        DrugFriendDetailActivity detail = open(DrugFriendDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // Two entries: the mother's scheduled and as-needed drugs, with the user's own reminder
        // excluded.
        waitFor(() -> detail.notifies.size() == 2);
        assertEquals("13700000001", detail.telText.getText().toString());

        detail.addDrugButton.performClick();
        Intent add = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddDrugActivity2.class.getName(), add.getComponent().getClassName());
        assertEquals("addfriend", add.getStringExtra("type"));
        assertEquals(mother.getObjectId(), add.getStringExtra("friendid"));

        Medicine scheduled = find(detail, "阿司匹林");
        // The memo joins the dose's quantity "1" with its unit "片".
        assertEquals("1片", scheduled.getMemo());
        row(detail, scheduled).findViewById(R.id.locationLayout).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(TakeDrugDetailActivity2.class.getName(), open.getComponent().getClassName());
        // The Medicine travels as a Serializable extra, so it is compared by name rather than by
        // identity.
        assertEquals(scheduled.getName(), ((Medicine) open.getSerializableExtra("notifier")).getName());
        assertEquals(mother.getObjectId(), open.getStringExtra("friendid"));
        // An as-needed drug opens a different detail screen from a scheduled one.
        row(detail, find(detail, "布洛芬")).findViewById(R.id.locationLayout).performClick();
        assertEquals(TakeDrugDetailActivity3.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takeSkipAndTakeAtAChosenTimeAreRecorded() throws Exception {
        AVObject mother = friend("妈妈", "13700000001", "女");
        // As-needed reminder with no dose rows, so taking it must create the only RemindDetail
        // row.
        AVObject asNeeded = remind(mother, "布洛芬", null, "片");
        AVObject skipped = remind(mother, "阿司匹林", "C3", null);
        // Due an hour ago and still pending, so it can be skipped.
        AVObject skippedDose = detail(skipped, "未服", -60, "C3");
        AVObject daily = remind(mother, "维生素C", "A", null);
        // A plan with schedule "A" and totalTake 1, with a dose due 30 minutes ago.
        AVObject dailyDose = detail(daily, "未服", -30, "A");
        DrugFriendDetailActivity detail = open(DrugFriendDetailActivity.class, detailIntent(mother));
        waitFor(() -> detail.notifies.size() == 3);

        takeAt(detail, "布洛芬", 8, 15);
        waitFor(() -> rows("RemindDetail", "remind", asNeeded).size() == 1);
        AVObject taken = rows("RemindDetail", "remind", asNeeded).get(0);
        assertEquals("已服", taken.getString("status"));
        assertEquals(mother.getObjectId(), taken.getString("patientUserId"));
        // The as-needed Remind counts each intake in alreadyTake, which goes from 0 to 1 here.
        waitFor(() -> new AVQuery<AVObject>("Remind").get(asNeeded.getObjectId()).getInt("alreadyTake") == 1);

        // The row's pregnantIcon opens a dialog, and its negative button is expected to skip the
        // dose.
        row(detail, find(detail, "阿司匹林")).findViewById(R.id.pregnantIcon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("就这样跳过了~呜呜~", ShadowToast.getTextOfLatestToast());
        // A skipped dose is recorded with the status "漏服未通知", not deleted.
        waitFor(() -> "漏服未通知".equals(
                new AVQuery<AVObject>("RemindDetail").get(skippedDose.getObjectId()).getString("status")));

        takeAt(detail, "维生素C", 7, 45);
        waitFor(() -> "已服".equals(
                new AVQuery<AVObject>("RemindDetail").get(dailyDose.getObjectId()).getString("status")));
        Calendar actual = Calendar.getInstance();
        actual.setTime(new AVQuery<AVObject>("RemindDetail").get(dailyDose.getObjectId()).getDate("actualTime"));
        // actualTime takes the hour and minute picked in takeAt, not the time of the click.
        assertEquals(7, actual.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, actual.get(Calendar.MINUTE));
        // The seeded dose is now taken, so the one pending row left must be a newly created next
        // dose. It has to carry the relative's id and name.
        List<AVObject> next = pending(daily);
        assertEquals(1, next.size());
        assertEquals(mother.getObjectId(), next.get(0).getString("patientUserId"));
        assertEquals("妈妈", next.get(0).getString("userName"));
        assertEquals(1, new AVQuery<AVObject>("Remind").get(daily.getObjectId()).getInt("alreadyTake"));

        // a dose whose reminder is gone from the server is reported, not dropped silently
        AVObject gone = remind(mother, "钙片", "A", null);
        // Due 10 minutes ago, so it is listed as pending when the screen loads.
        detail(gone, "未服", -10, "A");
        DrugFriendDetailActivity again = open(DrugFriendDetailActivity.class, detailIntent(mother));
        waitFor(() -> again.notifies.stream().anyMatch(m -> "钙片".equals(m.getType())));
        // The reminder is deleted after the screen has loaded, so the list still holds a dose
        // whose Remind is gone when it is taken.
        gone.deleteInBackground(null);
        action(again, "钙片", 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // The failure is reported asynchronously, so the test polls for the toast instead of
        // checking it once.
        waitFor(() -> "未知错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theRelativeIsCalledAndTextedFromTheActionDialog() throws Exception {
        AVObject mother = friend("妈妈", "13700000001", "女");
        detail(remind(mother, "阿司匹林", "C3", null), "未服", 60, "C3");
        DrugFriendDetailActivity detail = open(DrugFriendDetailActivity.class, detailIntent(mother));
        waitFor(() -> detail.notifies.size() == 1);

        // Item 1 of the action dialog sends an SMS to the relative's phone. The text starts with
        // the relative's name.
        action(detail, "阿司匹林", 1);
        assertEquals("13700000001",
                shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText()
                .startsWith("妈妈，记得在"));
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        action(detail, "阿司匹林", 2);
        action(detail, "阿司匹林", 3);
        // After items 2 and 3, the next started intent is expected to be a direct call to the
        // relative's number.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());

        // The detail screen's call control dials the same number without the dialog.
        detail.callLayout.performClick();
        assertEquals("tel:13700000001", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void comingBackToARelativeLaysOutTheListBeforeTheReloadAndShowsTheDoseAgain() throws Exception {
        AVObject mother = friend("妈妈", "13700000001", "女");
        detail(remind(mother, "阿司匹林", "C3", null), "未服", 60, "C3");
        // The controller is kept so the same instance can be paused and resumed below.
        ActivityController<DrugFriendDetailActivity> screen =
                Robolectric.buildActivity(DrugFriendDetailActivity.class, detailIntent(mother)).setup();
        DrugFriendDetailActivity detail = screen.get();
        waitFor(() -> detail.notifies.size() == 1);
        ListView list = detail.notifyListView;
        // getChildCount counts laid-out row views, not adapter items, so it shows what is actually
        // on screen.
        assertEquals(1, list.getChildCount());

        // Resuming triggers a reload of the relative's doses.
        screen.pause().resume();
        // Growing the list by one pixel forces a real layout pass. Without it the child count
        // could reflect the layout from before the reload.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
        // After the reload, the list must hold exactly one dose and show it, with no duplicates
        // and no empty list.
        waitFor(() -> detail.notifies.size() == 1 && list.getChildCount() == 1);
        assertEquals("阿司匹林", text(list.getChildAt(0), R.id.childName));
    }

    // ---- the app's own ways in ----

    /** The intent tab 0's "亲友用药" entry starts. */
    private static Intent fromTabZero() {
        // The first-execution flag is cleared before MainActivity is built, so it starts as for a
        // returning user with its tabs in place.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstExecution(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        main.findViewById(R.id.drug_friend_entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Confirms the entry targets the list screen, so the returned intent carries whatever
        // extras tab 0 adds.
        assertEquals(DrugFriendMainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The intent the relatives list builds for a tapped relative. */
    private static Intent detailIntent(AVObject friend) {
        // Uses an empty intent, the default mode, so that a tap opens the detail screen.
        DrugFriendMainActivity list = open(DrugFriendMainActivity.class, new Intent());
        waitFor(() -> list.adapter != null);
        for (int i = 0; i < list.drugFriends.size(); i++) {
            // Items are matched by comparing getName() with the row's objectId. If nothing
            // matches, no click happens and the returned intent is null.
            if (list.drugFriends.get(i).getName().equals(friend.getObjectId())) {
                list.onItemClick(list.listView, null, i, i);
            }
        }
        return shadowOf(list).getNextStartedActivity();
    }

    private static void action(DrugFriendDetailActivity detail, String drug, int item) {
        // The row's locationIcon opens the action list. The tests use item 0 to take a dose, item
        // 1 to send an SMS and item 3 to call.
        row(detail, find(detail, drug)).findViewById(R.id.locationIcon).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    /** "药物已用": today, at the given time. */
    private static void takeAt(DrugFriendDetailActivity detail, String drug, int hour, int minute) {
        // Taking a dose goes through item 0, then the dialog's neutral button, which opens a
        // TimePickerDialog on the latest dialog.
        action(detail, drug, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only the hour and minute change; per the helper's comment, the date stays today.
        time.updateTime(hour, minute);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Every successful take is expected to confirm with this toast.
        assertEquals("已标为服用", ShadowToast.getTextOfLatestToast());
    }

    private static Medicine find(DrugFriendDetailActivity detail, String drug) {
        for (Medicine m : detail.notifies) {
            // In this list a Medicine's getType() holds the drug name. The first match wins, and
            // an absent drug fails the test.
            if (drug.equals(m.getType())) {
                return m;
            }
        }
        throw new AssertionError(drug + " is not listed");
    }

    private static View row(DrugFriendDetailActivity detail, Medicine m) {
        // A null convertView makes the adapter build a fresh row bound to that position, so its
        // click listeners act on the given Medicine.
        return detail.friendAdapter.getView(detail.notifies.indexOf(m), null, detail.notifyListView);
    }

    // ---- rows as the app writes them ----

    private static AVObject friend(String name, String phone, String gender) throws AVException {
        AVObject friend = new AVObject("DrugFriend");
        friend.put("name", name);
        friend.put("mobilePhoneNumber", phone);
        friend.put("gender", gender);
        // Every seeded relative uses icon 1 and the epoch birthday, so the tests never depend on
        // those values.
        friend.put("icon", 1);
        friend.put("birthday", new Date(0));
        friend.put("inLactation", "否");
        friend.put("inPregnancy", "女".equals(gender) ? "是" : "否");
        friend.put("user", AVUser.getCurrentUser());
        // save() is synchronous and assigns the objectId that the later intents and queries use.
        friend.save();
        return friend;
    }

    /** A Remind as AddDrugActivity2 saves it ("addfriend"); unit set = as-needed, else one plan. */
    private static AVObject remind(AVObject friend, String drug, String schedule, String unit)
            throws AVException {
        AVObject remind = new AVObject("Remind");
        remind.put("drugName", drug);
        remind.put("drugId", drug);
        remind.put("remark", "");
        remind.put("drugIconId", 1);
        remind.put("remarkImages", new ArrayList<String>());
        remind.put("user", AVUser.getCurrentUser());
        remind.put("units", new ArrayList<>(Arrays.asList("片")));
        remind.put("drugUseIcons", new ArrayList<String>());
        // A null friend gives a reminder with no patientUser, which makes it the user's own.
        if (friend != null) {
            remind.put("patientUser", friend);
        }
        // A non-null unit means an as-needed reminder: quantity and counters only, no drugPlans.
        if (unit != null) {
            remind.put("unit", unit);
            remind.put("quantity", "1");
            remind.put("countIn24H", 0);
            remind.put("alreadyTake", 0);
        } else {
            // Otherwise a single plan: once a day at 8:00, one "片", with the given schedule code.
            Map<String, Object> plan = new HashMap<>();
            plan.put("drugFrequency", "1");
            plan.put("drugSchedule", schedule);
            plan.put("startTime", "2026-01-01");
            plan.put("drugTimes", new ArrayList<>(Arrays.asList("8:00")));
            plan.put("drugQuantitys", new ArrayList<>(Arrays.asList("1")));
            plan.put("drugUnits", new ArrayList<>(Arrays.asList("片")));
            remind.put("drugPlans", new ArrayList<>(Collections.singletonList(plan)));
            // totalTake is 1 for schedule "A" and 3 for any other schedule.
            remind.put("totalTake", "A".equals(schedule) ? 1 : 3);
        }
        remind.save();
        return remind;
    }

    /** A RemindDetail as SaveRemindTask saves it, due minutes from now. */
    private static AVObject detail(AVObject remind, String status, int minutes, String schedule)
            throws AVException {
        // Read from the in-memory remind object, so it is null for the user's own reminders.
        AVObject friend = remind.getAVObject("patientUser");
        Calendar time = Calendar.getInstance();
        // Negative minutes put the dose in the past; for example, -60 means due an hour ago.
        time.add(Calendar.MINUTE, minutes);
        AVObject detail = new AVObject("RemindDetail");
        detail.put("user", AVUser.getCurrentUser());
        detail.put("remind", remind);
        detail.put("status", status);
        detail.put("unit", "片");
        detail.put("quantity", "1");
        detail.put("time", time.getTime());
        detail.put("schedule", schedule);
        detail.put("drugName", remind.getString("drugName"));
        detail.put("drugId", remind.getString("drugId"));
        detail.put("totalTake", remind.getString("totalTake"));
        detail.put("drugIconId", remind.getString("drugIconId"));
        detail.put("alreadyTake", "0");
        // delayTime is 12 hours after the due time. With minutes = 60 it falls 13 hours from now.
        time.add(Calendar.MINUTE, 12 * 60);
        detail.put("delayTime", time.getTime());
        if (friend != null) {
            detail.put("patientUserId", friend.getObjectId());
            detail.put("userName", friend.getString("name"));
        } else {
            detail.put("userName", "我");
        }
        detail.save();
        return detail;
    }

    private static List<AVObject> pending(AVObject remind) throws AVException {
        // Pending means status "未服". Taken, skipped and deleted rows are excluded.
        return new AVQuery<AVObject>("RemindDetail").whereEqualTo("remind", remind)
                .whereEqualTo("status", "未服").find();
    }

    /**
     * keyValues are alternating key and value pairs, for example ("remind", asNeeded). An odd
     * count throws when reading the missing value.
     */
    private static List<AVObject> rows(String className, Object... keyValues) throws AVException {
        AVQuery<AVObject> query = new AVQuery<AVObject>(className);
        for (int i = 0; i < keyValues.length; i += 2) {
            query.whereEqualTo((String) keyValues[i], keyValues[i + 1]);
        }
        return query.find();
    }

    // ---- Robolectric ----

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume to visible. Idling
        // afterwards runs work posted during those callbacks.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(View row, int id) {
        // The id must name a TextView in the row; anything else throws ClassCastException.
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs only tasks already posted to the main looper. Work posted later from background
        // threads needs waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; background tasks and threads need a moment. */
    private static void waitFor(Callable<Boolean> condition) {
        try {
            // Up to 250 rounds of idle and a 20 ms sleep, roughly 5 seconds, before the test fails
            // with "timed out".
            for (int i = 0; i < 250; i++) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition, such as a failed query, fails the test at once
            // instead of being retried.
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }
}
