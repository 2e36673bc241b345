/*
 * Robolectric tests for the body-measurement and vital-sign screens reached from the record hub.
 * After logging in, they check list order, edits, deletes, input validation, and what lands in the
 * BodyMeasurement and Vital classes. List screens are held as ActivityControllers so the same
 * instance can be paused and resumed after an add or edit screen saves, which makes it show the
 * new rows. measurement() writes rows straight into the store, so seeded dates can be mixed with
 * rows saved through a screen. row() forces a layout, so list children exist before their text is
 * read.
 */
package com.ixvevik.zaihu.tabhost.users.record.bodydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.users.record.BodyMeasurementMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.ExplainMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.VitalExplainMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.VitalMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodyvital.AddVitalMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodyvital.BodyDataBloodPressureMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodyvital.BodyDataHeartRateMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodyvital.BodyDataRespiratoryRateMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodyvital.BodyDataTemperatureMainActivity;
import com.ixvevik.zaihu.tabhost.users.record.bodyvital.VitalDetailsMainActivity;
import com.ixvevik.zaihu.tools.AppPreferences;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Body measurements and vitals (tab 3 → 健康档案 → 身体测量 / 生命体征) as the seeded user 王阿姨 keeps them. */
@RunWith(RobolectricTestRunner.class)
public class BodyTest {

    /**
     * Drains the main looper so posted and callback work completes before assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity named by the intent's component and returns its controller after setup,
     * so callers can later pause and resume that same instance. An unknown class name fails the
     * test as AssertionError.
     */
    static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T start(Intent intent) {
        // For callers that need only the instance; the explicit type argument carries T through to
        // open.
        return BodyTest.<T>open(intent).get();
    }

    /**
     * Clicks one view, drains the looper, and returns the next started intent, or null when the
     * click started nothing.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into one field of an add screen and saves; the screen closes on success. */
    static Activity save(Intent addIntent, int input, String value, int saveButton) {
        // A validation failure leaves the screen open, which callers detect through isFinishing on
        // the returned activity.
        Activity add = start(addIntent);
        ((TextView) add.findViewById(input)).setText(value);
        click(add, saveButton);
        return add;
    }

    static void resume(ActivityController<?> controller) {
        // Pauses and then resumes the existing instance so its onResume runs again; the list
        // screens show newly saved rows afterwards.
        controller.pause().resume();
        idle();
    }

    static String row(ListView list, int position, int id) {
        // Measures and lays out the list at 480 by 2000 pixels so adapter rows become child views.
        // Position is a child index, which matches the adapter position only while the list is
        // scrolled to the top.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The hub as tab 3's 健康档案 row opens it. */
    static Activity hub() {
        // Clears the first-run flag, selects the user tab and starts the record hub from its
        // entry.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstExecution(false);
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.user_tab);
        return start(click(main, R.id.user_record_entry));
    }

    /**
     * Saves a BodyMeasurement row for the current user directly. Dates are full timestamps and
     * values are plain numbers without a unit.
     */
    static AVObject measurement(String type, String date, String value) throws Exception {
        AVObject row = new AVObject("BodyMeasurement");
        row.put("user", AVUser.getCurrentUser());
        row.put("type", type);
        row.put("date", date);
        row.put("value", value);
        row.save();
        return row;
    }

    @Before
    public void logIn() {
        AVUser.logInInBackground("13900000002", "123456", new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, com.avos.avoscloud.AVException e) {
            }
        });
        idle();
    }

    @Test
    public void theSummaryShowsTheBmiOfAHeightTypedWithADecimalPoint() {
        // The summary is held as a controller so it can be resumed after heights and masses are
        // saved from their own lists.
        ActivityController<BodyMeasurementMainActivity> summary =
                open(click(hub(), R.id.userInformationMainBodyMeasurementLayout));
        Activity heights = start(click(summary.get(), R.id.body_measurements_height_row));
        // Each add screen finishes after a valid save, and the height keeps its decimal point.
        assertTrue(save(click(heights, R.id.button_add_height), R.id.input_height, "170.5", R.id.button_save).isFinishing());
        Activity masses = start(click(summary.get(), R.id.body_measurements_mass_row));
        assertTrue(save(click(masses, R.id.button_add_bodymass), R.id.input_weight, "65", R.id.button_save).isFinishing());

        // Resuming recalculates the summary. A height of 170.5 cm is 1.705 m, which squares to
        // 2.907025, and 65 divided by that is 22.3597…, shown to two decimals.
        resume(summary);
        assertEquals("22.36", text(summary.get(), R.id.body_measurements_height_text)); // 65 / 1.705²

        // The explanation button starts ExplainMainActivity with from set to 1, the BMI page.
        Intent explain = click(summary.get(), R.id.body_measurements_explain_button);
        assertEquals(ExplainMainActivity.class.getName(), explain.getComponent().getClassName());
        assertEquals(1, explain.getIntExtra("from", -1));
    }

    @Test
    public void aMeasureIsListedNewestFirstEditedAndDeleted() throws Exception {
        Activity summary = start(click(hub(), R.id.userInformationMainBodyMeasurementLayout));
        // Two rows are seeded before the list opens. Only the waistline row belongs to this list;
        // the hipline row shows later that deleting a waist leaves other types alone.
        measurement("waistline", "2001-01-05 08:00:00", "82");
        measurement("hipline", "2001-02-05 08:00:00", "99");
        ActivityController<Activity> waists = open(click(summary, R.id.body_measurements_waistline_row));
        // One waist is saved through the screen with today's date, and another is seeded for March
        // 2001 afterwards. The list order therefore follows the date, not insertion: today, March,
        // then January.
        save(click(waists.get(), R.id.body_data_waistline_main_act_add_tv), R.id.input_waist, "80", R.id.button_save);
        measurement("waistline", "2001-03-05 08:00:00", "81");
        resume(waists);
        ListView list = (ListView) waists.get().findViewById(R.id.body_data_waistline_main_act_lv);
        assertEquals(3, list.getCount());
        assertEquals("80cm", row(list, 0, R.id.body_data_weight_main_list_item_value_tv)); // saved now
        assertEquals("81cm", row(list, 1, R.id.body_data_weight_main_list_item_value_tv));
        assertEquals("82cm", row(list, 2, R.id.body_data_weight_main_list_item_value_tv));

        // performItemClick on the ListView calls its item listener with the row at position 1, the
        // 81 cm entry.
        list.performItemClick(list.getChildAt(1), 1, 1);
        MeasurementDetailMainActivity detail = start(shadowOf(waists.get()).getNextStartedActivity());
        assertEquals("腰围", text(detail, R.id.measurement_detail_main_act_type_label_tv));
        // The detail separates the value and unit with a full-width space, while the list joins
        // them.
        assertEquals("81　cm", text(detail, R.id.measurement_detail_main_act_value_tv));
        // Editing prefills the stored value without its unit. Saving a decimal updates the entry
        // and caches the latest waistline in preferences.
        Activity edit = start(click(detail, R.id.measurement_detail_main_act_edit_tv));
        assertEquals("81", text(edit, R.id.input_waist));
        ((TextView) edit.findViewById(R.id.input_waist)).setText("79.5");
        click(edit, R.id.button_save);
        assertTrue(edit.isFinishing());
        assertEquals("79.5", AppPreferences.getInstance(edit).getWaistline());

        resume(waists);
        list = (ListView) waists.get().findViewById(R.id.body_data_waistline_main_act_lv);
        // The count stays at 3, so the edit replaced the row instead of adding one. Position 0 is
        // then opened and deleted.
        assertEquals(3, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        detail = start(shadowOf(waists.get()).getNextStartedActivity());
        click(detail, R.id.measurement_detail_main_act_delete_tv);
        // Confirming the delete dialog finishes the detail screen. The list drops to two rows, and
        // the seeded hipline row is still in the store.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_measurement_record_dialog_ok_tv).performClick();
        idle();
        assertTrue(detail.isFinishing());
        resume(waists);
        assertEquals(2, ((ListView) waists.get().findViewById(R.id.body_data_waistline_main_act_lv)).getCount());
        assertEquals(1, new AVQuery<AVObject>("BodyMeasurement").whereEqualTo("type", "hipline").find().size());
    }

    @Test
    public void anEmptyValueOrAFutureDateIsNotSaved() throws Exception {
        // Type 5 selects the body-fat form, whose field is input_bodyfat.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMeasurementMainActivity.class)
                .putExtra("objectId", "").putExtra("type", 5);
        AddMeasurementMainActivity add = start(intent);
        // Saving with no value shows the empty-value toast for body fat.
        click(add, R.id.button_save);
        assertEquals("体脂不能为空", ShadowToast.getTextOfLatestToast());
        // With a valid value but tomorrow's date, the date check refuses the save instead. The
        // screen stays open and no BodyMeasurement row is created.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        add.datePicker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        ((TextView) add.findViewById(R.id.input_bodyfat)).setText("20");
        click(add, R.id.button_save);
        assertEquals("时间不能晚于当前", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(0, new AVQuery<AVObject>("BodyMeasurement").find().size());
    }

    @Test
    public void theVitalsHubOpensTheFourListsAndTheExplanation() {
        // The vitals hub sends each of its four rows to its own list screen. The returned intents
        // are only inspected, never started.
        Activity vitals = start(click(hub(), R.id.userInformationMainVitalLayout));
        assertTrue(vitals instanceof VitalMainActivity);
        assertEquals(BodyDataBloodPressureMainActivity.class.getName(),
                click(vitals, R.id.vital_main_blood_pressure_row).getComponent().getClassName());
        assertEquals(BodyDataHeartRateMainActivity.class.getName(),
                click(vitals, R.id.vital_main_heart_rate_row).getComponent().getClassName());
        assertEquals(BodyDataRespiratoryRateMainActivity.class.getName(),
                click(vitals, R.id.vital_main_respiratory_rate_row).getComponent().getClassName());
        assertEquals(BodyDataTemperatureMainActivity.class.getName(),
                click(vitals, R.id.vital_main_temperature_row).getComponent().getClassName());
        // The explanation page is started and then closed with its own close button.
        Activity explain = start(click(vitals, R.id.vital_main_explain_button));
        assertTrue(explain instanceof VitalExplainMainActivity);
        click(explain, R.id.vital_explain_close);
        assertTrue(explain.isFinishing());
    }

    @Test
    public void vitalsAreAddedListedEditedAndDeleted() throws Exception {
        Activity vitals = start(click(hub(), R.id.userInformationMainVitalLayout));
        // The blood-pressure and temperature lists are kept as controllers for resuming; heart
        // rate is only used to add a third Vital row.
        ActivityController<Activity> pressures = open(click(vitals, R.id.vital_main_blood_pressure_row));
        // The blood-pressure record is given an explicit day, March 3, 2020 (Calendar.MARCH is
        // month 2), which must survive an unchanged edit later.
        AddVitalMainActivity add = start(click(pressures.get(), R.id.vital_blood_pressure_add_button));
        ((TextView) add.findViewById(R.id.add_vital_systolic_edit)).setText("120");
        ((TextView) add.findViewById(R.id.add_vital_diastolic_edit)).setText("80");
        ((DatePicker) add.findViewById(R.id.add_vital_record_date)).updateDate(2020, Calendar.MARCH, 3);
        click(add, R.id.add_vital_save_button);
        assertTrue(add.isFinishing());
        ActivityController<Activity> temperatures = open(click(vitals, R.id.vital_main_temperature_row));
        assertTrue(save(click(temperatures.get(), R.id.vital_temperature_add_button),
                R.id.add_vital_temperature_edit, "36.5", R.id.add_vital_save_button).isFinishing());
        Activity rates = start(click(vitals, R.id.vital_main_heart_rate_row));
        assertTrue(save(click(rates, R.id.vital_heart_rate_add_button),
                R.id.add_vital_heart_rate_edit, "72", R.id.add_vital_save_button).isFinishing());

        // After resuming, blood pressure shows systolic and diastolic joined by a slash, and
        // temperature adds a full-width space and its unit. All three saves are Vital rows for
        // this user.
        resume(pressures);
        resume(temperatures);
        ListView bp = (ListView) pressures.get().findViewById(R.id.vital_blood_pressure_list_view);
        ListView t = (ListView) temperatures.get().findViewById(R.id.vital_temperature_list_view);
        assertEquals("120/80", row(bp, 0, R.id.body_data_vital_value));
        assertEquals("36.5　℃", row(t, 0, R.id.body_data_vital_value));
        assertEquals(3, new AVQuery<AVObject>("Vital").whereEqualTo("user", AVUser.getCurrentUser()).find().size());

        // The temperature's detail and edit screens show the plain number. After saving 37.2 the
        // list still has one row, so the entry was updated in place.
        t.performItemClick(t.getChildAt(0), 0, 0);
        VitalDetailsMainActivity detail = start(shadowOf(temperatures.get()).getNextStartedActivity());
        assertEquals("36.5　℃", text(detail, R.id.vital_details_value_text));
        AddVitalMainActivity edit = start(click(detail, R.id.vital_details_edit_button));
        assertEquals("36.5", text(edit, R.id.add_vital_temperature_edit));
        ((TextView) edit.findViewById(R.id.add_vital_temperature_edit)).setText("37.2");
        click(edit, R.id.add_vital_save_button);
        assertTrue(edit.isFinishing());
        resume(temperatures);
        t = (ListView) temperatures.get().findViewById(R.id.vital_temperature_list_view);
        assertEquals(1, t.getCount());
        assertEquals("37.2　℃", row(t, 0, R.id.body_data_vital_value));

        // The blood-pressure detail appends mmHg, and the edit form splits the value back into the
        // systolic and diastolic fields.
        bp.performItemClick(bp.getChildAt(0), 0, 0);
        detail = start(shadowOf(pressures.get()).getNextStartedActivity());
        assertEquals("120/80　mmHg", text(detail, R.id.vital_details_value_text));
        AddVitalMainActivity bpEdit = start(click(detail, R.id.vital_details_edit_button));
        assertEquals("120", text(bpEdit, R.id.add_vital_systolic_edit));
        assertEquals("80", text(bpEdit, R.id.add_vital_diastolic_edit));
        // saved untouched, the record keeps its day
        click(bpEdit, R.id.add_vital_save_button);
        assertTrue(bpEdit.isFinishing());
        // The stored date is still the day picked when the record was added.
        assertEquals("2020-03-03", new AVQuery<AVObject>("Vital").whereEqualTo("type", "bloodPressure")
                .find().get(0).getString("date"));
        // The detail menu's ok button deletes the record and finishes the detail screen, leaving
        // the resumed list empty.
        click(detail, R.id.vital_details_menu_button);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.delete_body_menu_ok_button).performClick();
        idle();
        assertTrue(detail.isFinishing());
        resume(pressures);
        assertEquals(0, ((ListView) pressures.get().findViewById(R.id.vital_blood_pressure_list_view)).getCount());
    }

    @Test
    public void aHeightIsSavedOnThePickedDayAndARowTappedWhileTheListReloadsOpensOnceReloaded() throws Exception {
        // Accessibility is switched on so list rows can be clicked through
        // performAccessibilityAction with ACTION_CLICK.
        shadowOf((AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        Activity summary = start(click(hub(), R.id.userInformationMainBodyMeasurementLayout));
        ActivityController<Activity> heights = open(click(summary, R.id.body_measurements_height_row));
        AddMeasurementMainActivity add = start(click(heights.get(), R.id.button_add_height));
        // January is month 0. Only the first ten characters of the stored date are compared,
        // because stored dates carry a time part.
        add.datePicker.updateDate(2020, Calendar.JANUARY, 15);
        ((TextView) add.findViewById(R.id.input_height)).setText("170");
        click(add, R.id.button_save);
        assertTrue(add.isFinishing());
        String date = new AVQuery<AVObject>("BodyMeasurement").find().get(0).getString("date");
        assertEquals("2020-01-15", date.substring(0, 10));

        resume(heights);
        ListView list = (ListView) heights.get().findViewById(R.id.listview_height_records);
        assertEquals("170cm", row(list, 0, R.id.record_bodydata_list_value));
        // The row view is kept, then the screen is paused and resumed without idle. A click on
        // that earlier view returns false; after idle, the new first row accepts the click and
        // starts the detail.
        View listed = list.getChildAt(0);
        heights.pause().resume();
        assertFalse(listed.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        idle();
        assertTrue(list.getChildAt(0).performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        Intent detail = shadowOf(heights.get()).getNextStartedActivity();
        assertEquals(MeasurementDetailMainActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the full stored date string, time part included.
        assertEquals(date, detail.getStringExtra("date"));
    }
}
