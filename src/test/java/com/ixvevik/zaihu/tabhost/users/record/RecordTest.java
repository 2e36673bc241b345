/*
 * Robolectric tests that drive the health-record screens reached from the main screen's user tab
 * through the record hub. Each test logs in first, then checks what each screen shows and what it
 * writes to the cloud store and to AppPreferences. Small static helpers wrap every interaction:
 * start builds an activity from an intent's component, click presses views and returns the next
 * started intent, and idle drains the main looper so posted work finishes before assertions. Tests
 * chain them as start(click(...)), so each screen is launched from the intent the previous one
 * produced. Saves made on leaving are checked by pressing back and confirming the latest alert
 * dialog.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.users.UserInformationMainActivity;
import com.ixvevik.zaihu.tools.AppPreferences;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The health record (tab 3 → 健康档案) as the seeded user 王阿姨 fills it in. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * Runs every task queued on the main looper. Each helper that triggers UI or callback work
     * calls it, so state has settled before anything is asserted.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds, creates, starts and resumes the activity class named in the intent, passing the
     * intent along so its extras reach the screen. The unchecked cast lets callers assign the
     * result to the concrete screen type; a wrong expectation surfaces as a ClassCastException at
     * the call site.
     */
    static <T extends Activity> T start(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) classOf(intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Resolves the intent's target by class name. An intent without a component fails with a
     * NullPointerException, and an unknown class is rethrown as AssertionError so the test fails
     * instead of erroring.
     */
    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the views in the given order, draining the looper after each one. It then returns the
     * next started intent recorded for the activity, or null when none was started.
     */
    static Intent click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sets the text directly, with no key events or focus change.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sends both the press and the release of the back key through dispatchKeyEvent, so the
     * activity's own key handling sees a complete keystroke. Draining the looper afterwards lets
     * any confirmation dialog appear.
     */
    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Confirms whichever alert dialog was shown last, so a preceding step must have opened one;
     * otherwise it hits null or a dialog left over from an earlier step.
     */
    static void answerYes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Preferences wrapper for the test application; tests read both its typed getters and its raw
     * map to see what screens cached.
     */
    static AppPreferences prefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Takes the first PersonalDocument row whose user is the current user. It throws
     * IndexOutOfBoundsException when there is none, so it is only called after a screen has saved
     * one.
     */
    static AVObject document() throws Exception {
        return new AVQuery<AVObject>("PersonalDocument").whereEqualTo("user", AVUser.getCurrentUser()).find().get(0);
    }

    /** The hub as tab 3's 健康档案 row opens it. */
    static UserInformationMainActivity hub() {
        // Opens the main screen on the user tab, clicks the record entry and starts the activity
        // that click launched.
        return start(click(tab3(), R.id.user_record_entry));
    }

    static MainActivity tab3() {
        // The first-execution flag is cleared before the main screen is built, so the launch is
        // not treated as a first execution.
        prefs().setFirstExecution(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        // The record and medical-ID entries sit on the user tab, so it is selected before any
        // entry is clicked.
        click(main, R.id.user_tab);
        return main;
    }

    @Before
    public void logIn() {
        // Logs in the seeded account before every test with an empty callback. The test bodies
        // rely on AVUser.getCurrentUser() being set once idle() returns.
        AVUser.logInInBackground("13900000002", "123456", new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, com.avos.avoscloud.AVException e) {
            }
        });
        idle();
    }

    @Test
    public void theProfileIsSavedOnTheUserWhenLeavingIsConfirmed() throws Exception {
        // The profile shows the seeded birth month with a zero-padded month, and the pregnancy row
        // is visible for this user.
        MeMainActivity me = start(click(hub(), R.id.userInformationMainMeLayout));
        assertEquals("1958年03月", text(me, R.id.birthday_text));
        assertEquals(android.view.View.VISIBLE, me.findViewById(R.id.pregnant_bg).getVisibility());
        // One call makes three clicks: the lactation answer, the negative-Rh answer, and then the
        // blood-type row, which opens a number-picker alert dialog.
        click(me, R.id.lactation_yes, R.id.rh_yes, R.id.blood_type_bg);
        // The picker is the newest alert dialog. Confirming value 2 makes the row show the AB
        // type, so index 2 of the picker's list is AB.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) picker.findViewById(R.id.emergency_contact_time_picker)).setValue(2);
        picker.findViewById(R.id.emergency_contact_picker_confirm).performClick();
        assertEquals("AB型", text(me, R.id.blood_type_text));
        me.findViewById(R.id.birthday_bg).performClick();
        // DatePicker months are zero-based, so month 4 is May. The row shows that month unpadded,
        // while the preference checked below holds it zero-padded.
        me.birthdayPicker.updateDate(1960, 4, 20);
        me.birthdayPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1960年5月", text(me, R.id.birthday_text));

        back(me); // asks first; the back key alone leaves nothing unsaved
        assertFalse(me.isFinishing());
        answerYes();
        assertTrue(me.isFinishing());
        // Blood type, lactation and Rh are stored on the user's own _User row, not in the personal
        // document. The birth date is also cached in preferences under dateOfBirth.
        AVObject row = new AVQuery<AVObject>("_User").get(AVUser.getCurrentUser().getObjectId());
        assertEquals("AB型", row.getString("bloodType"));
        assertEquals("是", row.getString("inLactation"));
        assertEquals("是", row.getString("isNegativeBlood"));
        assertEquals("1960年05月", prefs().getAllPreferences().get("dateOfBirth"));
    }

    @Test
    public void theDailyRoutineStartsFromDefaultsAndIsSavedInThePersonalDocument() throws Exception {
        // The routine screen opens on defaults: a 07:30 wake-up time, and the second smoking
        // option drawn white, the colour a selected option gets.
        LifeTimeMainActivity routine = start(click(hub(), R.id.userInformationMainLifeTimeLayout));
        assertEquals("07:30", text(routine, R.id.lifetime_textview_wakeup_id));
        assertEquals(0xFFFFFFFF, ((TextView) routine.findViewById(R.id.lt_smoke_option2)).getCurrentTextColor());
        // The wake-up row opens a TimePickerDialog. Setting 6:05 is shown as zero-padded hours and
        // minutes.
        click(routine, R.id.lifetime_linearlayout_wakeup_id);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(6, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("06:05", text(routine, R.id.lifetime_textview_wakeup_id));
        // Each click selects one option in its own group. The colour checks show the new smoking
        // choice turning white and the previous one returning to the unselected pink.
        click(routine, R.id.lt_smoke_option1, R.id.lt_drink_option3, R.id.lt_frequency_option3, R.id.lt_intensity_option1);
        assertEquals(0xFFFFFFFF, ((TextView) routine.findViewById(R.id.lt_smoke_option1)).getCurrentTextColor());
        assertEquals(0xFFF5A2A7, ((TextView) routine.findViewById(R.id.lt_smoke_option2)).getCurrentTextColor());

        back(routine);
        answerYes();
        assertTrue(routine.isFinishing());
        // The document holds the changed answers. It also keeps untouched defaults such as the
        // breakfast time and the drug-allergy value, which was not edited on this screen.
        AVObject doc = document();
        assertEquals("06:05", doc.getString("wakeUpTime"));
        assertEquals("08:00", doc.getString("breakfastTime"));
        assertEquals("从不", doc.getString("smokeStatus"));
        assertEquals("频繁", doc.getString("drinkStatus"));
        assertEquals("频繁", doc.getString("exerciseFrequency"));
        assertEquals("较轻", doc.getString("exerciseIntensity"));
        assertEquals("未发现", doc.getString("drugAllergy"));
    }

    /**
     * Adds one own-history entry through the add screen: the disease name, May 1 of the given year
     * (zero-based month 4), and optionally the cured toggle. The assertion requires the add screen
     * to finish after saving.
     */
    static void addOwnHistory(SelfMedicalHistoryMainActivity list, String disease, int year, boolean cured) {
        AddMedicalHistoryMainActivity add = start(click(list, R.id.self_ill_main_add));
        type(add, R.id.add_medical_history_disease_input, disease);
        add.datePicker.updateDate(year, 4, 1);
        if (cured) {
            click(add, R.id.add_medical_history_cured);
        }
        click(add, R.id.record_add_save_button);
        assertTrue(add.isFinishing());
    }

    /**
     * Invokes onResume by reflection rather than through a lifecycle controller, so the list
     * screen refreshes as it would on returning. It then returns the list view after the looper
     * drains.
     */
    static ListView reopen(Activity list, int listId) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(list, "onResume");
        idle();
        return (ListView) list.findViewById(listId);
    }

    @Test
    public void ownHistoryIsListedNewestFirstEditedDeletedAndCachedOnLeaving() throws Exception {
        // historyItems keeps the disease name in each entry's address field and the date in its
        // phone field. After two adds, the 2020 entry comes before the 2010 one.
        SelfMedicalHistoryMainActivity list = start(click(hub(), R.id.userInformationMainSelfMedicalHistoryLayout));
        addOwnHistory(list, "高血压", 2010, false);
        addOwnHistory(list, "胃炎", 2020, true);
        ListView rows = reopen(list, R.id.self_ill_main_list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("胃炎", list.historyItems.get(0).getAddress());
        assertEquals("2010-05-01", list.historyItems.get(1).getPhone());

        // open the uncured one and edit it: its uncured icon is the marked one
        shadowOf(rows).performItemClick(1);
        // The item click only queues an intent; starting it here gives the detail screen.
        MedicalHistoryDetailActivity detail = start(shadowOf(list).getNextStartedActivity());
        assertEquals("高血压", text(detail, R.id.medical_history_details_name));
        assertEquals("未治愈", text(detail, R.id.medical_history_details_iscure_text));
        AddMedicalHistoryMainActivity edit = start(click(detail, R.id.medical_history_details_btn_edit));
        // The edit screen restores the cure state through images. getCreatedFromResId shows the
        // uncured toggle marked and the cured one greyed.
        assertEquals(R.drawable.uncure, shadowOf(((ImageView) edit.findViewById(R.id.add_medical_history_uncured)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.cure_gray, shadowOf(((ImageView) edit.findViewById(R.id.add_medical_history_cured)).getDrawable()).getCreatedFromResId());
        type(edit, R.id.add_medical_history_disease_input, "原发性高血压");
        click(edit, R.id.record_add_save_button);
        assertTrue(edit.isFinishing());
        // After the edit, position 1 carries the new name and keeps its original date.
        reopen(list, R.id.self_ill_main_list);
        assertEquals("原发性高血压", list.historyItems.get(1).getAddress());
        assertEquals("2010-05-01", list.historyItems.get(1).getPhone());

        // delete the cured one through the "more" dialog
        shadowOf(rows).performItemClick(0);
        detail = start(shadowOf(list).getNextStartedActivity());
        click(detail, R.id.medical_history_details_btn_more);
        // The more dialog's btn_open_local button deletes the entry. A success toast follows and
        // the detail screen finishes, leaving one entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_local).performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        reopen(list, R.id.self_ill_main_list);
        assertEquals(1, list.historyItems.size());

        // Leaving through the back button caches the remaining entries as one string under the
        // histor key. That string must hold the edited name and not the deleted disease.
        click(list, R.id.self_ill_main_back_button);
        String cached = (String) prefs().getAllPreferences().get("histor");
        assertTrue(cached, cached.contains("原发性高血压") && !cached.contains("胃炎"));
    }

    @Test
    public void familyHistoryNeedsAMemberAndShowsMemberAndDisease() throws Exception {
        FamilyMedicalHistoryMainActivity list = start(click(hub(), R.id.userInformationMainFamilyMedicalHistoryLayout));
        AddMedicalHistoryMainActivity add = start(click(list, R.id.family_medical_history_textview_add_id));
        // The family add screen hides the reminder-date picker. Saving without a family member
        // shows a toast, and saving succeeds once a member is typed.
        assertEquals(android.view.View.GONE, add.findViewById(R.id.date_picker_reminder_date).getVisibility());
        type(add, R.id.add_medical_history_disease_input, "糖尿病");
        click(add, R.id.record_add_save_button);
        assertEquals("家庭成员不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_medical_history_family_member_input, "父亲");
        click(add, R.id.record_add_save_button);
        assertTrue(add.isFinishing());

        ListView rows = reopen(list, R.id.family_medical_history_listview_id);
        assertEquals(1, rows.getAdapter().getCount());
        // populateItems lays out the list so getChildAt(0) returns a row view. The row's title
        // shows the family member rather than the disease.
        shadowOf(rows).populateItems();
        assertEquals("父亲", ((TextView) rows.getChildAt(0).findViewById(R.id.fmh_form_main_item_title)).getText().toString());
        shadowOf(rows).performItemClick(0);
        MedicalHistoryDetailActivity detail = start(shadowOf(list).getNextStartedActivity());
        assertEquals("糖尿病", text(detail, R.id.medical_history_details_name));
        assertEquals("父亲", text(detail, R.id.medical_history_details_genetic_member));
        // The detail screen's family variant shows the genetic-date layout and hides the member
        // layout.
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.medical_history_details_genetic_date_layout).getVisibility());
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.medical_history_details_member_layout).getVisibility());
    }

    static void setAllergy(ReactionMainActivity reaction, int row, String value) {
        // Opens the allergy editor for one row and reads its type extra to choose the input field:
        // 1 the permutation input, 2 the other input, anything else (including the default 0) the
        // medicine input. After saving, the editor's result is handed back to the reaction screen
        // through receiveResult.
        AddMedataReactionActivity editor = start(click(reaction, row));
        int type = editor.getIntent().getIntExtra("type", 0);
        type(editor, type == 1 ? R.id.add_medical_reactions_permutation_input
                : type == 2 ? R.id.add_medical_reactions_other_input : R.id.add_medical_reactions_medicine_input, value);
        click(editor, R.id.add_medical_reactions_save);
        shadowOf(reaction).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
    }

    @Test
    public void allergiesAreEditedRowByRowAndSavedToTheDocumentAndPreferences() throws Exception {
        ReactionMainActivity reaction = start(click(hub(), R.id.userInformationMainReactionLayout));
        // The first row shows the not-found default until it is edited. The document check after
        // confirming shows that the first two rows map to drug and food allergy, and food allergy
        // is also cached in preferences.
        assertEquals("未发现", text(reaction, R.id.react_main_str));
        setAllergy(reaction, R.id.react_main_layout, "青霉素");
        setAllergy(reaction, R.id.react_main_layout2, "海鲜");
        assertEquals("青霉素", text(reaction, R.id.react_main_str));
        assertEquals("海鲜", text(reaction, R.id.react_main_str2));
        back(reaction);
        answerYes();
        assertTrue(reaction.isFinishing());
        assertEquals("青霉素", document().getString("drugAllergy"));
        assertEquals("海鲜", document().getString("foodAllergy"));
        assertEquals("海鲜", prefs().getAllPreferences().get("foodAllergy"));
    }

    static void addContact(CreateMedicalIDMainActivity card, String name, String tel) {
        // Opens the contact form from the card's add row using the for-result intent, fills in a
        // name and phone, and submits. The result is passed back only when the form finishes, so a
        // rejected number leaves the card unchanged.
        card.findViewById(R.id.create_medical_id_linearlayout_add_contact_id).performClick();
        Intent intent = shadowOf(card).getNextStartedActivityForResult().intent;
        AddContactPersonActivity form = start(intent);
        type(form, R.id.add_contact_person_name_input, name);
        type(form, R.id.add_contact_person_tel_input, tel);
        click(form, R.id.add_contact_person_submit);
        if (form.isFinishing()) {
            shadowOf(card).receiveResult(intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            idle();
        }
    }

    @Test
    public void theMedicalIdCardShowsTheRecordWithItsContactsAlsoOffline() throws Exception {
        // Seeds a blood type on the user row and one uncured self-history row directly in the
        // store, then sets a drug allergy through its screen. The card therefore draws on the user
        // row, the history class and the personal document.
        AVUser user = AVUser.getCurrentUser();
        user.put("bloodType", "O型");
        user.save();
        AVObject ill = new AVObject("MedicalHistory");
        ill.put("user", user);
        ill.put("type", "self");
        ill.put("date", "2015-06-01");
        ill.put("disease", "哮喘");
        ill.put("isCured", "未治愈");
        ill.save();
        ReactionMainActivity reaction = start(click(hub(), R.id.userInformationMainReactionLayout));
        setAllergy(reaction, R.id.react_main_layout, "青霉素");
        back(reaction);
        answerYes();

        MedicalIDMainActivity intro = start(click(hub(), R.id.userInformationMainMedicalIDLayout));
        CreateMedicalIDMainActivity card = start(click(intro, R.id.btn_create_medial_id));
        // The new card form is prefilled with the seeded birth month and exactly one history row.
        assertEquals("1958年03月", text(card, R.id.create_medical_id_textview_birthday_id));
        assertEquals(1, ((ListView) card.findViewById(R.id.create_medical_id_listview_history_id)).getAdapter().getCount());
        type(card, R.id.create_medical_id_edittext_name_id, "王芳");
        type(card, R.id.create_medical_id_edittext_drug_id, "硝苯地平");
        addContact(card, "李明", "1380000");
        // A seven-digit number is refused with a toast asking for 11 digits, so the card has no
        // contact until the three valid ones are added.
        assertEquals("只能11位电话号码哦~", ShadowToast.getTextOfLatestToast());
        addContact(card, "李明", "13800000001");
        addContact(card, "张华", "13800000002");
        addContact(card, "赵强", "13800000003");
        assertEquals(3, card.contacts.size());
        card.findViewById(R.id.create_medical_id_linearlayout_add_contact_id).performClick();
        // With three contacts present, a fourth add is refused with a toast.
        assertEquals("只能添加3个联系人", ShadowToast.getTextOfLatestToast());
        ListView contacts = (ListView) card.findViewById(R.id.create_medical_id_listview_contact_id);
        shadowOf(contacts).populateItems();
        shadowOf(contacts).performItemClick(2);
        // The delete view inside the third row removes that contact, dropping the count from three
        // to two.
        contacts.getChildAt(2).findViewById(R.id.create_medical_id_item_contact_delete_id).performClick();
        idle();
        assertEquals(2, card.contacts.size());
        // Saving returns to the main screen and turns on the show-medical-ID preference; the tab's
        // medical-ID entry then opens the detail.
        Intent home = click(card, R.id.create_medical_id_button_save_id);
        assertEquals(MainActivity.class, classOf(home));
        assertTrue(prefs().isShowMedicalId());

        MedicalIDDetailActivity detail = start(click(tab3(), R.id.user_medical_id_entry));
        assertCard(detail);
        ListView calls = (ListView) detail.findViewById(R.id.medical_id_detail_emergency_contact_list);
        // Position 1 is the second remaining contact. Tapping it starts ACTION_CALL with that
        // number as a tel: URI.
        shadowOf(calls).performItemClick(1);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        // no network: the copy kept on the phone
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is kept so it can be restored. Setting it to null makes a
        // freshly started detail screen see no network, and that screen must still show the same
        // card.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertCard(start(new Intent(RuntimeEnvironment.getApplication(), MedicalIDDetailActivity.class)));

        // edit: the form comes back with the card's contacts; deleting the card hides it again
        shadowOf(cm).setActiveNetworkInfo(online);
        // A new detail screen is started once the network is back. Its edit button opens the form
        // with the same two contacts in the same order.
        detail = start(new Intent(RuntimeEnvironment.getApplication(), MedicalIDDetailActivity.class));
        CreateMedicalIDMainActivity edit = start(click(detail, R.id.medical_id_detail_btn_edit));
        assertEquals(2, edit.contacts.size());
        assertEquals("13800000002", edit.contacts.get(1).get("tel"));
        // Deleting the card returns to the main screen, clears the preference and writes the
        // negative value into the document's isShowMedicalID.
        assertEquals(MainActivity.class, classOf(click(edit, R.id.create_medical_id_button_delete_id)));
        assertFalse(prefs().isShowMedicalId());
        assertEquals("否", document().getString("isShowMedicalID"));
    }

    @Test
    public void aNewCardComesBackFromTheProfileLinkBeforeTheUserHasAnyRecord() {
        // The card form is reached through the intro screen for a user with no saved card, and its
        // profile link starts the hub.
        CreateMedicalIDMainActivity card = start(click(start(click(hub(), R.id.userInformationMainMedicalIDLayout)), R.id.btn_create_medial_id));
        Intent profile = click(card, R.id.create_medical_id_profile_link_id);
        assertEquals(UserInformationMainActivity.class, classOf(profile));
        // A cancelled result with no data still leaves the form showing the user's birth month.
        shadowOf(card).receiveResult(profile, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("1958年03月", text(card, R.id.create_medical_id_textview_birthday_id));
    }

    /** The phone's contacts, as the pick screen and the phone-number table give them. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returns true so the provider counts as created.
            return true;
        }

        /**
         * Answers by URI path. Paths starting with /data/phones get a single data1 column, with
         * one formatted number only for the selection contact_id = 7 and no rows otherwise. Every
         * other URI gets contact 7 with its display name, whatever the projection.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[] {"data1"});
                if ("contact_id = 7".equals(selection)) {
                    phones.addRow(new Object[] {"+86 13800000009"});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[] {"_id", "display_name"});
            contact.addRow(new Object[] {"7", "周敏"});
            return contact;
        }

        /**
         * The form only reads, so type lookups and writes do nothing: a null type, a null insert
         * URI and zero rows affected.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aContactPickedFromThePhoneFillsTheFormWithItsElevenDigits() {
        // Registers the stub under the contacts authority, so the form's contact and phone queries
        // reach it.
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        AddContactPersonActivity form = start(new Intent(RuntimeEnvironment.getApplication(), AddContactPersonActivity.class));
        Intent pick = click(form, R.id.add_contact_pick);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick returns contact 7's content URI. The form shows its name and the stored number
        // with the +86 prefix and the space removed, leaving the 11 digits.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        assertEquals("周敏", text(form, R.id.add_contact_person_name_input));
        assertEquals("13800000009", text(form, R.id.add_contact_person_tel_input));
        click(form, R.id.add_contact_person_submit);
        // Submitting sets result code 100, with the cleaned number in the tel extra.
        assertEquals(100, shadowOf(form).getResultCode());
        assertEquals("13800000009", shadowOf(form).getResultIntent().getStringExtra("tel"));
    }

    /**
     * Checks the card built in the medical-ID test: the typed name and drug, the seeded birth
     * month and blood type, the drug allergy, the self icon drawable, one history row, and two
     * contacts with the first accepted one at position 0.
     */
    static void assertCard(MedicalIDDetailActivity detail) {
        assertEquals("王芳", text(detail, R.id.medical_id_detail_name));
        assertEquals("1958年03月", text(detail, R.id.medical_id_detail_birthday));
        assertEquals("O型", text(detail, R.id.medical_id_detail_blood_type));
        assertEquals("硝苯地平", text(detail, R.id.medical_id_detail_drug_in_using));
        assertEquals("青霉素", text(detail, R.id.medical_id_detail_allergy_history));
        assertEquals(R.drawable.grandpa_select, shadowOf(((ImageView) detail.findViewById(R.id.medical_id_detail_self_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(1, ((ListView) detail.findViewById(R.id.medical_id_detail_history_list)).getAdapter().getCount());
        List<?> names = detail.contacts;
        assertEquals(2, names.size());
        assertEquals("李明", detail.contacts.get(0).get("name"));
    }

    @Test
    public void theExplanationPagesShowTheBmiTextAndTheUserAgreement() {
        // The from extra picks the page: 1 gives the BMI explanation with its healthy range, and 2
        // gives the user agreement. The title's back icon finishes the page.
        ExplainMainActivity bmi = start(new Intent(RuntimeEnvironment.getApplication(), ExplainMainActivity.class).putExtra("from", 1));
        assertEquals("BMI身体质量指数", text(bmi, R.id.title_back_tv));
        assertTrue(text(bmi, R.id.tv_content).contains("健康体重BMI：18.5 ≤ BMI ＜24"));
        ExplainMainActivity agreement = start(new Intent(RuntimeEnvironment.getApplication(), ExplainMainActivity.class).putExtra("from", 2));
        assertEquals("用户协议", text(agreement, R.id.title_back_tv));
        assertTrue(text(agreement, R.id.tv_content).contains("一、本客户端服务条款的确认和接纳"));
        click(agreement, R.id.title_back_iv);
        assertTrue(agreement.isFinishing());
    }
}
