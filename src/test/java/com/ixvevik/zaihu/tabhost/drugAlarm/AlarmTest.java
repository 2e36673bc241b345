/*
 * Runs the drug-alarm flow under Robolectric against a local HTTP server that DmsServer starts and
 * ApiUrls.baseUrl points to. Setup signs up a user and saves a Remind with one taken and one
 * pending RemindDetail. Most tests then set a repeating alarm the way the app does, advance
 * Robolectric's clock so the alarm shadow delivers it, and open the AlarmInformationActivity it
 * starts. Two tests instead add the reminder through the app's own screens. Each test then answers
 * or ignores the dialog and checks the ring, vibration, server records, remaining alarms, toasts
 * and notifications. The helpers share the remind and schedule fields, so saveRemind must run
 * before scheduleAlarm, and the main looper must be idled after each action so posted work runs.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.avos.avoscloud.AVException;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.ApiUrls;
import com.ixvevik.zaihu.net.MedicineGuide;
import com.ixvevik.zaihu.tabhost.drug.AddDrugActivity2;
import com.ixvevik.zaihu.tabhost.drug.AddTakeDrugPeriodActivity;
import com.ixvevik.zaihu.tabhost.drug.AddTakeDrugPlanActivity;
import com.ixvevik.zaihu.tabhost.drug.AddTakeDrugPlanFragment;
import com.ixvevik.zaihu.tabhost.drug.DrugKitMainActivity;
import com.ixvevik.zaihu.tabhost.drug.friend.DrugFriendDetailActivity;
import com.ixvevik.zaihu.tabhost.drug.friend.DrugFriendMainActivity;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.tools.DeviceServices;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import dms.DmsServer;

/** The alarm chain, from an alarm set as AddDrugActivity2.scheduleAlarms sets it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * The same string serves as both drug name and drug id in every record and extra.
     */
    private static final String DRUG = "头孢克洛缓释胶囊";
    /**
     * Used both as the PendingIntent request code and as the alarmID extra; the snooze test checks
     * that the reopened screen carries it back.
     */
    private static final int ALARM_ID = 3;

    private Application app;
    private AlarmManager alarmManager;
    private HttpServer dms;
    private AVObject remind;
    /**
     * Set by the media info provider to the last source a ShadowMediaPlayer was asked about, so a
     * test can check which ring was loaded.
     */
    private DataSource ringSource;
    /**
     * The plan code of the current Remind, written into each RemindDetail and into the alarm
     * intent; saveRemind replaces it.
     */
    private String schedule;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The app reads the wall clock; the alarm shadow fires by Robolectric's clock: start them together.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // With auto-scheduling, advancing the clock delivers alarms whose trigger time has passed,
        // which is what fire relies on.
        ShadowAlarmManager.setAutoSchedule(true);
        // The player is static and outlives a test, and tests assert that it is either null or
        // playing, so it starts each test cleared.
        DeviceServices.mediaPlayer = null;
        // Every source gets a 3000 ms duration with no preparation delay, so the app's player can
        // prepare and play without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ringSource = source;
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        // Port 0 lets the server take any free port; the base URL is then built from the port it
        // actually bound.
        dms = DmsServer.start(0);
        ApiUrls.baseUrl = "http://127.0.0.1:" + dms.getAddress().getPort() + "/dms/";
        AVUser user = new AVUser();
        user.setUsername("13800000000");
        user.setPassword("123456");
        user.signUpInBackground(new SignUpCallback() {
            public void done(AVException e) {
            }
        });
        // Lets the sign-up's posted work run so the Remind and its details are saved under the
        // signed-up current user.
        idle();
        // The second of two doses of a one-day plan: this answer is the last one.
        saveRemind("C1", 1, 2);
    }

    /**
     * Saves a Remind with the given plan code and dose counts, then a taken detail from 60 minutes
     * ago and a pending one due in a minute. For example, ("C1", 1, 2) makes the screen show
     * "1/2", while ("A", 3, 6) makes it show "已用3次".
     */
    private void saveRemind(String plan, int alreadyTake, int totalTake) throws AVException {
        schedule = plan;
        remind = new AVObject("Remind");
        remind.put("user", AVUser.getCurrentUser());
        remind.put("drugName", DRUG);
        remind.put("drugId", DRUG);
        remind.put("drugIconId", 1);
        remind.put("alreadyTake", alreadyTake);
        remind.put("totalTake", totalTake);
        Map<String, Object> drugPlan = new HashMap<>();
        drugPlan.put("drugSchedule", plan);
        // drugPlans is a list holding one map, whose drugSchedule matches the schedule stored on
        // the details and the alarm.
        remind.put("drugPlans", new ArrayList<>(Collections.singletonList(drugPlan)));
        // The save is synchronous, so the Remind has its object id before the details reference
        // it.
        remind.save();
        detail("已服", -60);
        detail("未服", 1);
    }

    @After
    public void tearDown() {
        dms.stop(0);
        // Cleared so nothing later reaches the stopped server through a stale URL.
        ApiUrls.baseUrl = null;
    }

    /**
     * Saves one RemindDetail with the given status, timed minutes from now; time and delayTime
     * start equal.
     */
    private void detail(String status, int minutes) throws AVException {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        AVObject detail = new AVObject("RemindDetail");
        detail.put("user", AVUser.getCurrentUser());
        detail.put("remind", remind);
        detail.put("status", status);
        detail.put("unit", "粒");
        detail.put("quantity", "1");
        detail.put("time", time.getTime());
        detail.put("delayTime", time.getTime());
        detail.put("schedule", schedule);
        detail.put("drugName", DRUG);
        detail.put("userName", "我");
        detail.save();
    }

    /** The alarm as AddDrugActivity2.scheduleAlarms sets it for an own reminder. */
    private void scheduleAlarm() {
        // Targets AlarmReceiver directly, and the extras give everything the alarm screen later
        // shows, such as the drug, the time text "8:00" and the quantity "1粒".
        Intent alarmIntent = new Intent(app, AlarmReceiver.class);
        alarmIntent.putExtra("alarmID", ALARM_ID);
        alarmIntent.putExtra("remindid", remind.getObjectId());
        alarmIntent.putExtra("alarmSchedule", schedule);
        // Three use-icon names are passed, but the first test expects only two icon views to
        // appear.
        alarmIntent.putExtra("drugUseIcons", new ArrayList<>(Arrays.asList("整粒服用", "足量水", "未知")));
        alarmIntent.putExtra("drugIconId", 1);
        alarmIntent.putExtra("drugName", DRUG);
        alarmIntent.putExtra("drugId", DRUG);
        alarmIntent.putExtra("type", "add");
        alarmIntent.putExtra("time", "8:00");
        alarmIntent.putExtra("quantity", "1粒");
        PendingIntent sender = PendingIntent.getBroadcast(app, ALARM_ID, alarmIntent, 0);
        // Trigger one minute from now, repeating daily: fire(2 minutes) moves the clock from T to
        // T+120000, past the trigger at T+60000, and fire(1 day) reaches the next repetition.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000,
                AlarmManager.INTERVAL_DAY, sender);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the clock, lets the delivered broadcast run, then takes the next started activity,
     * which is null when the alarm started none.
     */
    private Intent fire(Duration after) {
        ShadowSystemClock.advanceBy(after);
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Fires the scheduled alarm and opens the screen it starts, once the Remind is loaded. */
    private AlarmInformationActivity openAlarm() throws Exception {
        scheduleAlarm();
        return open(fire(Duration.ofMinutes(2)));
    }

    /**
     * The description text is filled only once the Remind has been loaded, so waiting for it means
     * the screen holds the server's data.
     */
    private AlarmInformationActivity open(Intent started) throws Exception {
        assertEquals(AlarmInformationActivity.class.getName(), started.getComponent().getClassName());
        AlarmInformationActivity activity = Robolectric.buildActivity(AlarmInformationActivity.class,
                started).setup().get();
        waitFor(() -> activity.descriptionView.getText().length() > 0);
        return activity;
    }

    /**
     * Polls up to 400 times at 100 ms, about 40 s of real time. The sleep lets background network
     * threads progress, and idle delivers what they post to the main thread; the final assert
     * fails the test if the condition never became true.
     */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Fetches the Remind from the server again so assertions see what the app wrote, not the local
     * object.
     */
    private AVObject remindNow() throws AVException {
        return new AVQuery<AVObject>("Remind").get(remind.getObjectId());
    }

    private List<AVObject> details(String status) throws AVException {
        return new AVQuery<AVObject>("RemindDetail").whereEqualTo("remind", remind)
                .whereEqualTo("status", status).find();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void alarmOpensScreenThatRingsAndVibrates() throws Exception {
        // The chosen ring is a raw resource; the test later expects it as an android.resource URI
        // built from the package name and resource id.
        AppPreferences.getInstance(app).setNotifyRing(R.raw.abc);
        AlarmInformationActivity activity = openAlarm();
        Dialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());
        assertEquals(DRUG, ((TextView) dialog.findViewById(R.id.alarm_drug_name)).getText().toString());
        assertEquals("8:00", ((TextView) dialog.findViewById(R.id.alarm_time)).getText().toString());
        assertEquals("1粒", ((TextView) dialog.findViewById(R.id.alarm_quantity)).getText().toString());
        assertEquals(2, ((LinearLayout) dialog.findViewById(R.id.alarm_use_icons)).getChildCount());
        assertEquals("1/2", activity.descriptionView.getText().toString());
        assertTrue(DeviceServices.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.abc),
                ringSource);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // Stops the screen's icon-loading thread so it does not keep running after the test.
        activity.loadIconsThread.interrupt();
    }

    /** Starts a screen of the reminder flow and returns what it hands back. */
    private void answer(AddDrugActivity2 screen, AddTakeDrugPlanFragment plan, int row,
            Class<? extends Activity> chooser, int option, int confirm, int request) {
        // Opens a chooser from a plan row, picks an option, confirms, and hands the chooser's
        // result code and intent back to the plan fragment under the given request code.
        plan.getView().findViewById(row).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity choice = Robolectric.buildActivity(chooser, intent).setup().get();
        choice.findViewById(option).performClick();
        choice.findViewById(confirm).performClick();
        plan.onActivityResult(request, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
    }

    /** Saves a reminder on the add screen the intent opens, then lets its first dose (tomorrow 08:00) fall due. */
    private void addReminderAndWaitTillDue(Intent add) throws Exception {
        // Enters the drug through a result, selects repeat, and locates the plan fragment by type
        // among the screen's fragments. It chooses three times a day, every day, starting tomorrow
        // with 07:00 in the time picker, then confirms and waits for the screen to finish.
        AddDrugActivity2 screen = Robolectric.buildActivity(AddDrugActivity2.class, add).setup().get();
        idle();
        screen.findViewById(R.id.drugs_name).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("drugname", DRUG).putExtra("drugId", DRUG)
                        .putExtra("drugicon", "胶囊")
                        .putStringArrayListExtra("drugsunit", new ArrayList<>(Arrays.asList("粒", "mg")))
                        .putStringArrayListExtra("drugUseIcons", new ArrayList<>(Arrays.asList("整粒服用"))));
        screen.findViewById(R.id.repeat_radio).performClick();
        AddTakeDrugPlanFragment plan = null;
        // The plan fragment has no id known here, so the last AddTakeDrugPlanFragment found is
        // used.
        for (Fragment fragment : screen.getFragmentManager().getFragments())
            if (fragment instanceof AddTakeDrugPlanFragment)
                plan = (AddTakeDrugPlanFragment) fragment;
        answer(screen, plan, R.id.plan_frequency, AddTakeDrugPlanActivity.class, R.id.threeTimesButton,
                R.id.scheduleSelectConfirm, 100);
        answer(screen, plan, R.id.plan_days, AddTakeDrugPeriodActivity.class, R.id.dailyButton,
                R.id.frequencySelectConfirm, 1000);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 1);
        plan.getView().findViewById(R.id.takedrug_starttime).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        screen.findViewById(R.id.confirm_btn).performClick();
        waitFor(screen::isFinishing);
        assertEquals(2, shadowOf(alarmManager).getScheduledAlarms().size());

        // The first dose of the plan is due tomorrow at 08:00.
        due.set(Calendar.HOUR_OF_DAY, 8);
        due.set(Calendar.MINUTE, 0);
        // due keeps the seconds and milliseconds of when it was taken, so the clock lands at least
        // 30 s after tomorrow's 08:00 trigger. The step is measured from Robolectric's clock, not
        // from the wall clock.
        ShadowSystemClock.advanceBy(Duration.ofMillis(due.getTimeInMillis() - ShadowSystem.currentTimeMillis() + 30000));
        idle();
    }

    @Test
    public void aReminderAddedInTheAppRingsWhenDue() throws Exception {
        DrugKitMainActivity list = Robolectric.buildActivity(DrugKitMainActivity.class,
                new Intent(app, DrugKitMainActivity.class)).setup().get();
        list.findViewById(R.id.guds_drugkit_main_btn_add).performClick();
        addReminderAndWaitTillDue(shadowOf(list).getNextStartedActivity());
        Intent started;
        // Each call consumes one started activity, so earlier screens are drained in order until
        // the alarm screen comes up.
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(AlarmInformationActivity.class.getName()));
        AlarmInformationActivity activity = open(started);
        assertEquals(DRUG, ((TextView) activity.dialog.findViewById(R.id.alarm_drug_name)).getText().toString());
        assertEquals("08:00", ((TextView) activity.dialog.findViewById(R.id.alarm_time)).getText().toString());
        assertEquals(1, ((LinearLayout) activity.dialog.findViewById(R.id.alarm_use_icons)).getChildCount());
        // No dose of the new plan has been taken yet, so the count shows zero.
        assertEquals("已用0次", activity.descriptionView.getText().toString());
        assertTrue(DeviceServices.mediaPlayer.isPlaying());
        // Snoozing the app's first alarm leaves both daily alarms set. (The app's clock is a day behind
        // the alarm shadow's here, so the snooze fires at once and reopens the screen.)
        click(activity.dialog, R.id.buttonFive);
        click(ShadowDialog.getLatestDialog(), R.id.delay_five);
        assertEquals(AlarmInformationActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    public void ringAndVibrationFollowTheNotifySettings() throws Exception {
        AppPreferences.getInstance(app).setNotifyOpenRing(false);
        AppPreferences.getInstance(app).setNotifyOpenVibration(false);
        AlarmInformationActivity activity = openAlarm();
        assertTrue(activity.dialog.isShowing());
        // A null player means no ring was started at all when ringing is switched off.
        assertNull(DeviceServices.mediaPlayer);
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        activity.loadIconsThread.interrupt();
    }

    @Test
    public void takingTheLastDoseRecordsItAndCancelsTheAlarm() throws Exception {
        AlarmInformationActivity activity = openAlarm();
        // In the C1 plan with one of two doses taken, this answer completes the plan.
        click(activity.dialog, R.id.buttonOk);
        assertTrue(activity.isFinishing());
        assertNull(DeviceServices.mediaPlayer);
        // The server writes happen off the main thread, so the test waits until the pending detail
        // is gone before reading the rest.
        waitFor(() -> details("未服").isEmpty());
        AVObject r = remindNow();
        assertEquals(2, r.getInt("alreadyTake"));
        assertEquals("已完成", r.getString("status"));
        List<AVObject> taken = details("已服");
        assertEquals(2, taken.size());
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }

    @Test
    public void takingAnOpenEndedDoseAddsTheNextOneAndKeepsTheAlarm() throws Exception {
        // Plan A with 3 of 6 taken: the screen shows the count only, and taking a dose is expected
        // to raise both counts.
        saveRemind("A", 3, 6);
        AlarmInformationActivity activity = openAlarm();
        assertEquals("已用3次", activity.descriptionView.getText().toString());
        AVObject pending = details("未服").get(0);
        click(activity.dialog, R.id.buttonOk);
        waitFor(() -> remindNow().getInt("alreadyTake") == 4);
        AVObject r = remindNow();
        assertEquals(7, r.getInt("totalTake"));
        assertEquals("未完成", r.getString("status"));
        List<AVObject> next = details("未服");
        assertEquals(1, next.size());
        // The new pending dose must lie exactly 3 days (259200000 ms) after the one just taken.
        assertEquals(3L * 24 * 3600 * 1000,
                next.get(0).getDate("time").getTime() - pending.getDate("time").getTime());
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    public void takingOfflineRecordsNothing() throws Exception {
        AlarmInformationActivity activity = openAlarm();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(activity.dialog, R.id.buttonOk);
        assertEquals("网络未连接,发送失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Gives any background write time to land before checking that the count, the pending
        // detail and the alarm are unchanged.
        Thread.sleep(300);
        assertEquals(1, remindNow().getInt("alreadyTake"));
        assertEquals(1, details("未服").size());
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    public void snoozeSetsANewAlarmOnceAndRefusesASecond() throws Exception {
        AlarmInformationActivity activity = openAlarm();
        click(activity.dialog, R.id.buttonFive);
        Dialog delay = ShadowDialog.getLatestDialog();
        // Read before the click, so the snooze trigger is expected within 1 s of now + 300000 ms.
        long now = System.currentTimeMillis();
        click(delay, R.id.delay_five);
        assertTrue(activity.isFinishing());
        ShadowAlarmManager.ScheduledAlarm snooze = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertEquals(now + 5 * 60000, snooze.getTriggerAtMs(), 1000);
        // The snooze alarm is added next to the daily one.
        assertEquals(2, shadowOf(alarmManager).getScheduledAlarms().size());

        // The snoozed alarm opens the screen again, which refuses a second delay.
        AlarmInformationActivity again = open(fire(Duration.ofMinutes(6)));
        assertEquals(ALARM_ID, again.alarmId);
        click(again.dialog, R.id.buttonFive);
        click(ShadowDialog.getLatestDialog(), R.id.delay_fifteen);
        assertEquals("您已延迟2次了，请尽快用药哦~ ", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // After the snooze has fired, only the daily alarm remains, and the refused second delay
        // adds nothing.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        again.loadIconsThread.interrupt();
    }

    @Test
    public void skipRecordsAMissedDoseAndItsMessage() throws Exception {
        AlarmInformationActivity activity = openAlarm();
        // The later button asks for confirmation; the negative button of that alert confirms the
        // skip.
        click(activity.dialog, R.id.buttonLater);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE)
                .performClick();
        idle();
        assertEquals("就这样跳过了~呜呜~", ShadowToast.getTextOfLatestToast());
        // The skip is recorded as a detail with status "漏服未通知", and a RemindMessage beginning with
        // "您漏服了" is sent to the current user.
        waitFor(() -> details("漏服未通知").size() == 1);
        List<AVObject> messages = new AVQuery<AVObject>("RemindMessage")
                .whereEqualTo("toUserId", AVUser.getCurrentUser().getObjectId()).find();
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).getString("message").startsWith("您漏服了"));
    }

    @Test
    public void instructionsComeFromTheDrugsDosageForm() throws Exception {
        AlarmInformationActivity activity = openAlarm();
        // The guide text is looked up by dosage form, and the screen's note must match it exactly.
        String guide = new MedicineGuide().findInstructions("缓/控释剂型");
        assertNotNull(guide);
        assertEquals(guide, activity.noteText);
        assertEquals(View.VISIBLE, activity.backButton.getVisibility());
        click(activity.dialog, R.id.buttonBack);
        assertEquals(guide, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Opening the instructions stops the ring.
        assertNull(DeviceServices.mediaPlayer);
        activity.loadIconsThread.interrupt();
    }

    @Test
    public void unansweredAlarmReportsAMissedDoseAfter30s() throws Exception {
        AlarmInformationActivity activity = openAlarm();
        // Nothing is pressed; the screen is expected to finish on its own within waitFor's limit.
        waitFor(activity::isFinishing);
        assertNull(DeviceServices.mediaPlayer);
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The missed-dose notification uses id 0 and opens the drug kit list with the abnormal
        // flag.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("漏服提醒", shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DrugKitMainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("abnormal", false));
        assertTrue(AppPreferences.getInstance(app).hasNewMessage());
    }

    @Test
    public void skipFlagSwallowsOneFiring() throws Exception {
        // The flag lives in the "skipalarm" preferences, keyed by the Remind's object id.
        app.getSharedPreferences("skipalarm", Context.MODE_PRIVATE).edit()
                .putBoolean(remind.getObjectId(), true).commit();
        scheduleAlarm();
        assertNull(fire(Duration.ofMinutes(2)));
        // Reading with a default of true means the assertion passes only if the flag was stored as
        // false, not removed.
        assertFalse(app.getSharedPreferences("skipalarm", Context.MODE_PRIVATE)
                .getBoolean(remind.getObjectId(), true));
        // Only one firing is swallowed: the next daily repetition opens the screen again.
        assertNotNull(fire(Duration.ofDays(1)));
    }

    @Test
    public void relativesAlarmRingsUntilTheRelativesPageOpens() throws Exception {
        // A relative of the current user; a reminder added from her page starts a service when due
        // instead of the alarm screen.
        AVObject mother = new AVObject("DrugFriend");
        mother.put("name", "妈妈");
        mother.put("mobilePhoneNumber", "13700000001");
        mother.put("gender", "女");
        mother.put("birthday", new Date(0));
        mother.put("user", AVUser.getCurrentUser());
        mother.save();
        // The relatives list opens her page, whose "添加用药提醒" opens the add screen.
        DrugFriendMainActivity relatives = Robolectric.buildActivity(DrugFriendMainActivity.class,
                new Intent()).setup().get();
        ListView rows = relatives.findViewById(R.id.drug_friend_list_view);
        // The relatives list loads in the background, so the test waits for its adapter before
        // clicking the first row.
        waitFor(() -> rows.getAdapter() != null);
        relatives.onItemClick(rows, null, 0, 0);
        Activity page = Robolectric.buildActivity(DrugFriendDetailActivity.class,
                shadowOf(relatives).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.drug_friend_detail_add_remind).performClick();
        addReminderAndWaitTillDue(shadowOf(page).getNextStartedActivity());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmInformationService.class.getName(), started.getComponent().getClassName());
        // Runs the started service with flags 0 and start id 1.
        Robolectric.buildService(AlarmInformationService.class, started).create().startCommand(0, 1);
        assertTrue(AlarmInformationService.mediaPlayer.isPlaying());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The ring also marks her as the relative with a red point.
        assertEquals(mother.getObjectId(), AppPreferences.getInstance(app).getFriendRedPointId());

        Notification notification = shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(1);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(open.getBooleanExtra("naoling", false));
        // Only creating the page is needed to stop the ring and the vibration.
        Robolectric.buildActivity(DrugFriendDetailActivity.class, open).create();
        assertFalse(AlarmInformationService.mediaPlayer.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());

        // A dose of hers marked taken ahead (the skip flag under her reminder's id) swallows the 12:00 firing.
        String remindId = new AVQuery<AVObject>("Remind").whereEqualTo("patientUser", mother).find()
                .get(0).getObjectId();
        app.getSharedPreferences("skipalarm", Context.MODE_PRIVATE).edit().putBoolean(remindId, true).commit();
        // Four hours after the 08:00 dose brings the clock past the plan's next firing, which the
        // flag must swallow.
        ShadowSystemClock.advanceBy(Duration.ofHours(4));
        idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(app.getSharedPreferences("skipalarm", Context.MODE_PRIVATE).getBoolean(remindId, true));
    }
}
