/*
 * Exercises the reminder screens end to end under Robolectric. Helpers build each activity from
 * the Intent the previous screen started and feed results back with receiveResult or the
 * fragment's onActivityResult. waitFor idles the main looper until a condition holds. Each test
 * starts from the user signed up in @Before, and afterwards reads stored rows back with AVQuery:
 * Remind rows, RemindDetail dose rows by status, alarms in the shadow AlarmManager and the "alarm"
 * shared preferences. listWithBoth is the common setup: one scheduled and one as-needed reminder,
 * with the list refreshed after both saves.
 */
package com.ixvevik.zaihu.tabhost.drug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.avos.avoscloud.AVException;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.users.favorite.PreviewOrDeleteActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My medication reminders (tab 0 → 用药提醒): list, take or skip a dose, add, view, edit and
 * delete, through the app's own screens and the LeanCloud stand-in. The pickers are tapped in touch
 * mode on a phone-sized screen, as a finger does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MyRemindersTest {

    /**
     * These names are both the input to pickDrug and the key row() uses to find a list row.
     */
    static final String SCHEDULED = "阿莫西林胶囊";
    static final String AS_NEEDED = "布洛芬缓释胶囊";

    Context context;

    @Before
    public void signUp() {
        context = RuntimeEnvironment.getApplication();
        AVUser user = new AVUser();
        user.setUsername("13800000001");
        user.setPassword("secret");
        user.put("name", "我");
        // The sign-up result is ignored; the following idle runs whatever the sign-up posted to
        // the main looper.
        user.signUpInBackground(new SignUpCallback() {
            public void done(AVException e) {
            }
        });
        idle();
    }

    /**
     * Runs everything currently due on the main looper; it is called after clicks whose handlers
     * post work.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks up to 200 times, 25 ms apart (about 5 s), idling between checks, then asserts the
     * condition so that a timeout fails the test.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<AVObject> rows(String className) throws Exception {
        return new AVQuery<AVObject>(className).find();
    }

    /**
     * A dose still to take is a RemindDetail row that points at this reminder and has the status
     * "未服".
     */
    static List<AVObject> pendingDoses(AVObject remind) throws Exception {
        AVQuery<AVObject> query = new AVQuery<AVObject>("RemindDetail");
        query.whereEqualTo("remind", remind);
        query.whereEqualTo("status", "未服");
        return query.find();
    }

    /**
     * Counts the alarms the shadow AlarmManager currently holds as scheduled.
     */
    int alarmCount() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms().size();
    }

    /** Opens the list the way tab 0 does and waits for its first load. */
    DrugKitMainActivity openList() throws Exception {
        DrugKitMainActivity list = Robolectric.buildActivity(DrugKitMainActivity.class,
                new Intent(context, DrugKitMainActivity.class)).setup().get();
        // The list shows loadingDialog while it loads, so the dialog closing marks the load as
        // done.
        waitFor(() -> !list.loadingDialog.isShowing());
        return list;
    }

    static View row(DrugKitMainActivity list, String name) {
        for (int i = 0; i < list.adapter.getCount(); i++) {
            // Each row is built by getView with no recycled view rather than taken from the
            // screen, so a row exists even when it is off screen.
            View row = list.adapter.getView(i, null, list.listView);
            if (name.equals(((TextView) row.findViewById(R.id.remind_name_text)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    /** A finger's tap on the middle of the view, through its window. */
    static void tap(View view) {
        int[] at = new int[2];
        // Window coordinates of the view's top-left corner; dispatching at the root sends the
        // events down to whatever view lies at that point.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An ACTION_UP 50 ms after the down, at the same point, makes a tap rather than a long
        // press or a move.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The add screen as the list's add button opens it. */
    AddDrugActivity2 openAdd(DrugKitMainActivity list) {
        list.findViewById(R.id.guds_drugkit_main_btn_add).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals("add", add.getStringExtra("type"));
        // windowFocusChanged(true) gives the new screen window focus before the test uses it.
        AddDrugActivity2 screen = Robolectric.buildActivity(AddDrugActivity2.class, add).setup()
                .windowFocusChanged(true).get();
        idle();
        return screen;
    }

    /** The drug name comes back from the search screen (from=2) as AddDrugNameActivity returns it. */
    static void pickDrug(AddDrugActivity2 screen, String name) {
        // The name field starts the search for a result; its from extra must be 2.
        screen.findViewById(R.id.drugs_name).performClick();
        IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(2, search.intent.getIntExtra("from", 0));
        // The extras mirror what AddDrugNameActivity returns; drugId simply reuses the name.
        Intent picked = new Intent().putExtra("drugname", name).putExtra("drugId", name)
                .putExtra("drugicon", "胶囊")
                .putStringArrayListExtra("drugsunit", new ArrayList<>(Arrays.asList("粒", "g", "mg")));
        shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, picked);
    }

    static void save(AddDrugActivity2 screen) throws Exception {
        screen.findViewById(R.id.confirm_btn).performClick();
        // Saving counts as done once the screen finishes itself.
        waitFor(screen::isFinishing);
    }

    /** Scheduled: twice a day (一日2次), every day, from tomorrow 07:00; for a relative if one is given. */
    static void addScheduled(AddDrugActivity2 screen, String friendId) throws Exception {
        pickDrug(screen, SCHEDULED);
        if (friendId != null) {
            screen.findViewById(R.id.friend_name_text).performClick();
            IntentForResult friends = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals("care", friends.intent.getStringExtra("fromView"));
            shadowOf(screen).receiveResult(friends.intent, Activity.RESULT_OK,
                    new Intent().putExtra("friendID", friendId));
            idle();
        }
        // Choosing repeat is what gives the screen the currentPlanFragment used below.
        screen.findViewById(R.id.repeat_radio).performClick();
        AddTakeDrugPlanFragment plan = screen.currentPlanFragment;

        plan.getView().findViewById(R.id.plan_frequency).performClick();
        IntentForResult times = shadowOf(screen).getNextStartedActivityForResult();
        AddTakeDrugPlanActivity timesScreen =
                Robolectric.buildActivity(AddTakeDrugPlanActivity.class, times.intent).setup().get();
        // the picker opens on the plan's choice, and a fixed choice is tapped
        assertEquals(View.VISIBLE, timesScreen.findViewById(R.id.scheduleSelectThreeTimesOption).getVisibility());
        tap(timesScreen.findViewById(R.id.threeTimesButton));
        tap(timesScreen.findViewById(R.id.scheduleSelectConfirm));
        // The picker activity is not tied to the fragment, so its result code and Intent are
        // handed to onActivityResult by hand: 100 here, and 1000 for the period below.
        plan.onActivityResult(100, shadowOf(timesScreen).getResultCode(), shadowOf(timesScreen).getResultIntent());

        plan.getView().findViewById(R.id.plan_days).performClick();
        IntentForResult period = shadowOf(screen).getNextStartedActivityForResult();
        AddTakeDrugPeriodActivity periodScreen =
                Robolectric.buildActivity(AddTakeDrugPeriodActivity.class, period.intent).setup().get();
        tap(periodScreen.findViewById(R.id.dailyButton));
        tap(periodScreen.findViewById(R.id.frequencySelectConfirm));
        plan.onActivityResult(1000, shadowOf(periodScreen).getResultCode(), shadowOf(periodScreen).getResultIntent());

        // Using tomorrow keeps every planned dose after the current clock, whatever time the test
        // runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        plan.getView().findViewById(R.id.takedrug_starttime).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // timePicker is the plan's time dialog, which is expected to be open once the date is
        // confirmed; it is set and confirmed the same way.
        plan.timePicker.updateTime(7, 0);
        plan.timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        addPhoto(screen);
        // sDrugPhotos is static, so it is shared by every AddDrugActivity2 in the process; the
        // preview-and-delete check in Job 3 relies on this.
        assertEquals(1, AddDrugActivity2.sDrugPhotos.size());

        assertEquals("一日2次", text(plan.getView(), R.id.plan_frequency));
        assertEquals("每天服用", text(plan.getView(), R.id.plan_days));
        // The dose times come from the plan, not from the 07:00 start.
        assertEquals(Arrays.asList("08:00", "12:00"), plan.getPlan().getTimes());
        save(screen);
    }

    /** A photo from the gallery, cropped into the new photo file. */
    static void addPhoto(AddDrugActivity2 screen) throws Exception {
        GridView photos = (GridView) screen.findViewById(R.id.photo_grid);
        // The last grid cell opens the dialog that offers the gallery.
        photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_from_gallery).performClick();
        IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, crop.intent.getAction());
        // An 8x8 PNG is written to the screen's crop target before the result comes back, so the
        // screen finds a real image file there.
        try (FileOutputStream out = new FileOutputStream(screen.cropOutputUri.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The returned Intent carries no data.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    /** As needed: 2 粒 a time, set on the dose screen. */
    static void addAsNeeded(AddDrugActivity2 screen) throws Exception {
        pickDrug(screen, AS_NEEDED);
        screen.findViewById(R.id.single_radio).performClick();
        screen.findViewById(R.id.dosage_button).performClick();
        IntentForResult dose = shadowOf(screen).getNextStartedActivityForResult();
        AddTakeDrugTimeActivity doseScreen =
                Robolectric.buildActivity(AddTakeDrugTimeActivity.class, dose.intent).setup().get();
        ((TextView) doseScreen.findViewById(R.id.guds_add_take_drugtime_edittext_count)).setText("2");
        doseScreen.findViewById(R.id.guds_add_take_drugtime_btn_confirm).performClick();
        // The dose screen's result code and Intent are passed back unchanged.
        shadowOf(screen).receiveResult(dose.intent, shadowOf(doseScreen).getResultCode(),
                shadowOf(doseScreen).getResultIntent());
        // "2粒" joins the typed count with the first unit that pickDrug supplied.
        assertEquals("2粒", text(screen, R.id.dosage_button));
        save(screen);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    DrugKitMainActivity listWithBoth() throws Exception {
        return listWithBoth(null);
    }

    DrugKitMainActivity listWithBoth(String friendId) throws Exception {
        DrugKitMainActivity list = openList();
        addScheduled(openAdd(list), friendId);
        addAsNeeded(openAdd(list));
        // The list was opened before both saves, so it is refreshed explicitly and then waited on.
        list.refresh();
        waitFor(() -> !list.loadingDialog.isShowing());
        return list;
    }

    /** Job 1: tab 0 opens the list; it shows both reminders with their next dose; rows open their detail. */
    @Test
    public void tabZeroListsMyRemindersAndARowOpensItsDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Here the entry is only checked through the Intent it starts; the list itself comes from
        // listWithBoth.
        main.findViewById(R.id.drug_remind_entry).performClick();
        assertEquals(DrugKitMainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        DrugKitMainActivity list = listWithBoth();
        assertEquals(2, list.adapter.getCount());
        View scheduled = row(list, SCHEDULED);
        // The scheduled reminder's next dose is its first plan time, 08:00.
        assertEquals("08:00", text(scheduled, R.id.remind_time_text));
        assertEquals("1粒", text(scheduled, R.id.remind_quantity_text));
        assertEquals("已用0次", text(scheduled, R.id.remind_count_text));
        View asNeeded = row(list, AS_NEEDED);
        assertEquals("2粒", text(asNeeded, R.id.remind_quantity_text));
        assertEquals("24小时内已用0次", text(asNeeded, R.id.remind_count_text));

        scheduled.findViewById(R.id.remind_left_layout).performClick();
        assertEquals(TakeDrugDetailActivity2.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        asNeeded.findViewById(R.id.remind_left_layout).performClick();
        assertEquals(TakeDrugDetailActivity3.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 2: take an as-needed dose at a chosen time, skip a scheduled one; the list reloads. */
    @Test
    public void takingAndSkippingADoseChangeTheCounts() throws Exception {
        DrugKitMainActivity list = listWithBoth();

        // Each reload replaces the adapter, so a different adapter object shows that the list
        // reloaded.
        RemindListAdapter before = list.adapter;
        row(list, AS_NEEDED).findViewById(R.id.remind_take_image).performClick();
        // The neutral button leads to a chosen time, and the time dialog it opens belongs to the
        // old adapter.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        before.timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("已标为服用", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.adapter != before && !list.loadingDialog.isShowing());
        assertEquals("24小时内已用1次", text(row(list, AS_NEEDED), R.id.remind_count_text));

        RemindListAdapter before2 = list.adapter;
        row(list, SCHEDULED).findViewById(R.id.remind_skip_image).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button confirms the skip, as the stored status below shows.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        waitFor(() -> list.adapter != before2 && !list.loadingDialog.isShowing());
        View scheduled = row(list, SCHEDULED);
        // Skipping counts as a use and moves the next dose on to 12:00.
        assertEquals("已用1次", text(scheduled, R.id.remind_count_text));
        assertEquals("12:00", text(scheduled, R.id.remind_time_text));

        AVQuery<AVObject> skipped = new AVQuery<AVObject>("RemindDetail");
        // The skipped dose is stored as "漏服未通知" and the taken one as "已服".
        skipped.whereEqualTo("status", "漏服未通知");
        assertEquals(1, skipped.find().size());
        AVQuery<AVObject> taken = new AVQuery<AVObject>("RemindDetail");
        taken.whereEqualTo("status", "已服");
        assertEquals(AS_NEEDED, taken.find().get(0).getString("drugName"));
    }

    /** Job 3: what the code checks for saves nothing; a scheduled reminder saves its rows and alarms. */
    @Test
    public void addingAReminderSavesItsDosesAndSetsItsAlarms() throws Exception {
        DrugKitMainActivity list = openList();
        AddDrugActivity2 screen = openAdd(list);
        // the first-use guide opened over the add screen; its fifth tap closes it
        Intent guide = null;
        // Drains every started Intent and keeps the guide's, since the add screen may start others
        // as well.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(AddDrugGreetActivity.class.getName())) {
                guide = next;
            }
        }
        AddDrugGreetActivity greet = Robolectric.buildActivity(AddDrugGreetActivity.class, guide).setup().get();
        for (int i = 0; i < 5; i++) {
            greet.next(greet.findViewById(R.id.onesstepnotice));
        }
        assertTrue(greet.isFinishing());

        // Saving with no drug chosen only shows a toast.
        screen.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请填写药物名", ShadowToast.getTextOfLatestToast());

        pickDrug(screen, SCHEDULED);
        screen.findViewById(R.id.repeat_radio).performClick();
        // a custom count: a tap on its box picks it; empty or out of 4-13 it is refused, typed it is taken
        screen.currentPlanFragment.getView().findViewById(R.id.plan_frequency).performClick();
        AddTakeDrugPlanActivity times = Robolectric.buildActivity(AddTakeDrugPlanActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        TextView custom = (TextView) times.findViewById(R.id.customiseCountTime);
        tap(custom);
        tap(times.findViewById(R.id.scheduleSelectConfirm));
        assertEquals("值不能为空", ShadowToast.getTextOfLatestToast());
        custom.setText("2");
        tap(times.findViewById(R.id.scheduleSelectConfirm));
        assertEquals("只能设置4-13", ShadowToast.getTextOfLatestToast());
        custom.setText("5");
        tap(times.findViewById(R.id.scheduleSelectConfirm));
        // "D5" is the count the picker returns for a custom 5.
        assertEquals("D5", shadowOf(times).getResultIntent().getStringExtra("count"));
        // After the plan is submitted the save is still refused with a toast, and no Remind row is
        // written.
        screen.currentPlanFragment.getView().findViewById(R.id.takedrug_submit).performClick();
        idle();
        screen.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请至少添加一个计划", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("Remind").isEmpty());

        // a photo is previewed and deleted again
        addPhoto(screen);
        ((GridView) screen.findViewById(R.id.photo_grid)).performItemClick(null, 0, 0);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals("adddrug", preview.getStringExtra("from"));
        PreviewOrDeleteActivity previewScreen =
                Robolectric.buildActivity(PreviewOrDeleteActivity.class, preview).setup().get();
        previewScreen.findViewById(R.id.previewActivityDelete).performClick();
        assertTrue(AddDrugActivity2.sDrugPhotos.isEmpty());
        // The unsaved screen is closed before a fresh add screen creates the reminder.
        screen.finish();

        addScheduled(openAdd(list), null);
        assertEquals("添加完成", ShadowToast.getTextOfLatestToast());
        List<AVObject> reminds = rows("Remind");
        assertEquals(1, reminds.size());
        AVObject remind = reminds.get(0);
        assertEquals(SCHEDULED, remind.getString("drugName"));
        assertEquals(6, remind.getInt("totalTake"));
        // Each of the 6 pending doses is a RemindDetail row, and their count matches totalTake.
        assertEquals(6, pendingDoses(remind).size());
        // 2 alarms, one per daily time, and the "alarm" preferences hold a set of 2 entries under
        // the reminder's id.
        assertEquals(2, alarmCount());
        assertEquals(2, context.getSharedPreferences("alarm", Context.MODE_PRIVATE)
                .getStringSet(remind.getObjectId(), null).size());
    }

    /** Job 4: view a reminder, edit it over the same row, then delete it with its doses and alarms. */
    @Test
    public void aReminderIsViewedEditedAndDeleted() throws Exception {
        // A DrugFriend row saved beforehand; its id is returned to the add screen as the chosen
        // relative.
        AVObject mother = new AVObject("DrugFriend");
        mother.put("name", "妈妈");
        mother.save();
        DrugKitMainActivity list = listWithBoth(mother.getObjectId());
        row(list, SCHEDULED).findViewById(R.id.remind_left_layout).performClick();
        TakeDrugDetailActivity2 detail = Robolectric.buildActivity(TakeDrugDetailActivity2.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(SCHEDULED, text(detail, R.id.drug_detail_name_text));
        assertEquals("妈妈", text(detail, R.id.drug_detail_friendname_text));
        assertEquals(1, detail.timeTagRadios.size());
        // The detail rows and photos load asynchronously, so the test waits until both have
        // arrived.
        waitFor(() -> detail.dataList.size() == 1 && detail.imageList.size() == 1);

        detail.findViewById(R.id.drug_detail_edit_button).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals("update", edit.getStringExtra("type"));
        AddDrugActivity2 editScreen = Robolectric.buildActivity(AddDrugActivity2.class, edit).setup().get();
        idle();
        assertEquals(SCHEDULED, text(editScreen, R.id.drugs_name));
        // The edit screen is filled from the saved reminder: its name, one plan, its photo and the
        // relative.
        assertEquals(1, editScreen.planButtons.size());
        assertEquals(1, AddDrugActivity2.sDrugPhotos.size());
        assertEquals("妈妈", text(editScreen, R.id.tel_text));
        // the saved period opens its picker on the same choice
        editScreen.currentPlanFragment.getView().findViewById(R.id.plan_days).performClick();
        AddTakeDrugPeriodActivity periodScreen = Robolectric.buildActivity(AddTakeDrugPeriodActivity.class,
                shadowOf(editScreen).getNextStartedActivityForResult().intent).setup().get();
        tap(periodScreen.findViewById(R.id.frequencySelectConfirm));
        assertTrue(periodScreen.isFinishing());
        // "A" is the period result for the daily choice made when the reminder was added.
        assertEquals("A", shadowOf(periodScreen).getResultIntent().getStringExtra("cycle"));
        ((TextView) editScreen.findViewById(R.id.edit_drug_name)).setText("饭后服用");
        save(editScreen);

        AVQuery<AVObject> query = new AVQuery<AVObject>("Remind");
        query.whereEqualTo("drugName", SCHEDULED);
        List<AVObject> scheduled = query.find();
        // Still one row with this name, with the same 6 doses and 2 alarms, so the edit did not
        // add a second set.
        assertEquals(1, scheduled.size());
        AVObject remind = scheduled.get(0);
        assertEquals("饭后服用", remind.getString("remark"));
        assertEquals(1, remind.getList("remarkImages").size());
        assertEquals(mother.getObjectId(), remind.getAVObject("drugFriend").getObjectId());
        assertEquals(6, pendingDoses(remind).size());
        assertEquals(2, alarmCount());

        list.refresh();
        waitFor(() -> !list.loadingDialog.isShowing());
        row(list, SCHEDULED).findViewById(R.id.remind_left_layout).performClick();
        TakeDrugDetailActivity2 again = Robolectric.buildActivity(TakeDrugDetailActivity2.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("饭后服用", text(again, R.id.drug_detail_remarkcontent_text));
        again.findViewById(R.id.drug_detail_delete_button).performClick();
        waitFor(again::isFinishing);
        remind = new AVQuery<AVObject>("Remind").get(remind.getObjectId());
        // Deleting marks the row "已删除" instead of removing it, and removes its pending doses and
        // every alarm.
        assertEquals("已删除", remind.getString("status"));
        assertTrue(pendingDoses(remind).isEmpty());
        assertEquals(0, alarmCount());

        list.refresh();
        waitFor(() -> !list.loadingDialog.isShowing());
        // Only the as-needed reminder is left in the list.
        assertEquals(1, list.adapter.getCount());
        row(list, AS_NEEDED).findViewById(R.id.remind_left_layout).performClick();
        TakeDrugDetailActivity3 asNeeded = Robolectric.buildActivity(TakeDrugDetailActivity3.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(AS_NEEDED, text(asNeeded, R.id.view_notification_title_textview));
        assertEquals("2粒", text(asNeeded, R.id.view_notification_quantity_textview));
        asNeeded.findViewById(R.id.delete_reminder_textview).performClick();
        waitFor(asNeeded::isFinishing);
        AVQuery<AVObject> left = new AVQuery<AVObject>("Remind");
        // With both reminders deleted, no Remind row keeps the status "未完成".
        left.whereEqualTo("status", "未完成");
        assertTrue(left.find().isEmpty());
    }
}
