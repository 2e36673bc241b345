/*
 * Robolectric tests for the account tab and the screens behind it: registration with SMS
 * verification, password and SMS login, password reset and change, personal settings, the app lock
 * PIN, notification settings and the about pages. Every screen is reached the way a user reaches
 * it: a click queues an intent, and start builds the activity that intent names and idles the main
 * looper. Login and account state live in AVUser and AppPreferences and carry over between screens
 * within a test; restart rebuilds the launch screen to check what persists after the app starts
 * again. SMS codes are read back from the log lines written under the tag SMS.
 */
package com.ixvevik.zaihu.tabhost.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.ixvevik.zaihu.GreetViewMainActivity;
import com.ixvevik.zaihu.GuidanceViewMainActivity;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.user.about.UseHelpMainActivity;
import com.ixvevik.zaihu.tabhost.user.login.LoginMainActivity;
import com.ixvevik.zaihu.tabhost.user.login.VerifySMSActivity;
import com.ixvevik.zaihu.tabhost.user.setting.InitSoftwarePasswordActivity;
import com.ixvevik.zaihu.tools.AppPreferences;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Tab 3: the account and settings screens, each reached as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCentreTest {

    static final String PHONE = "13900000002"; // the seed's verified user, password 123456

    /**
     * Runs everything posted to the main looper, including callbacks and toasts queued by clicks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component, so callers only need the intent
        // a click returned. A null intent fails here with a NullPointerException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Tab 3 of the main screen, as the login callbacks open it. */
    static MainActivity tab3() throws Exception {
        // Passing index 3 opens MainActivity on tab 3, the same extra the login and settings
        // screens put on the intents they return.
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3));
    }

    static Intent click(Activity activity, int... ids) {
        // Clicks run in the given order, with an idle after each, so a sequence such as four PIN
        // digits acts like separate taps.
        for (int id : ids) {
            activity.findViewById(id).performClick();
            idle();
        }
        // Returns null when none of the clicks started an activity; the tests use that to assert
        // that a screen did not navigate.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The last SMS code the LeanCloud stand-in sent (its log line). */
    static String smsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMS");
        // Reads the newest SMS log line and takes the text after its last space. For a line ending
        // in " 482913" this gives "482913". With no space the whole line is returned, and with no
        // SMS lines get throws.
        String line = logs.get(logs.size() - 1).msg;
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    static AppPreferences prefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    static void logIn(String phone, String password) {
        // The callback is empty; the following idle is relied on for the login to have finished
        // before the test goes on.
        AVUser.logInInBackground(phone, password, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, com.avos.avoscloud.AVException e) {
            }
        });
        idle();
    }

    /** A new account with this phone, logged out again. */
    static void signUp(String phone, String password) {
        AVUser fresh = new AVUser();
        fresh.setUsername(phone);
        // The phone is set both as username and as mobile number, so login by password and login
        // by SMS code can both find this account.
        fresh.setMobilePhoneNumber(phone);
        fresh.setPassword(password);
        fresh.signUpInBackground(new com.avos.avoscloud.SignUpCallback() {
            @Override
            public void done(com.avos.avoscloud.AVException e) {
            }
        });
        idle();
        // Logging out leaves the account created but with no current user, so each test begins its
        // flow logged out.
        AVUser.logOut();
    }

    /** The app started again from the launcher, on tab 3. */
    static MainActivity restart() throws Exception {
        // The first-execution flag is cleared before the launch screen is built.
        prefs().setFirstExecution(false);
        Activity splash = Robolectric.buildActivity(GreetViewMainActivity.class).setup().get();
        Intent next = null;
        // The launch screen starts the next activity after real time passes, so this polls up to
        // 60 times with a 100 ms sleep, at most 6 s. If nothing starts, next stays null and start
        // fails.
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        MainActivity main = start(next);
        // After the launch screen the main screen is switched to the account tab by clicking
        // user_tab.
        click(main, R.id.user_tab);
        return main;
    }

    @Test
    public void registerAWomanAndVerifyThePhoneBySmsThenTab3ShowsHerCard() throws Exception {
        Activity register = start(click(tab3(), R.id.usermain_register));
        type(register, R.id.register_phone_et, "13911112222");
        type(register, R.id.register_password_et, "pw1234");
        click(register, R.id.register_birthday_cell);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May and the label is expected to show year
        // 1980 and month 5.
        picker.updateDate(1980, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1980年5月", text(register, R.id.register_birthday_tv));
        click(register, R.id.regist_sex_male_icon); // the female option
        // The pregnancy row becomes visible only after the female option is chosen.
        assertEquals(View.VISIBLE, register.findViewById(R.id.in_pregnancy_cell).getVisibility());
        // The pregnancy answer, the agreement box and the register button are clicked in that
        // order, and only the register button is expected to start the verification screen.
        Intent verifyIntent = click(register, R.id.in_pregnancy_icon_yes, R.id.regist_agreement, R.id.register_button);

        Activity verify = start(verifyIntent);
        assertEquals("13911112222", text(verify, R.id.verify_phone_number));
        type(verify, R.id.sms_et, "wrong");
        // A wrong code shows the error toast and leaves the screen in place, so the correct code
        // can be typed into the same view.
        click(verify, R.id.confirm_button);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.sms_et, smsCode());
        Intent back = click(verify, R.id.confirm_button);
        // A correct code returns to MainActivity on tab 3, and the current user then has a
        // verified phone and the chosen sex and pregnancy values.
        assertEquals(3, back.getIntExtra("index", -1));

        AVUser user = AVUser.getCurrentUser();
        assertTrue(user.isMobilePhoneVerified());
        assertEquals("女", user.getString("biologicalSex"));
        assertEquals("是", user.getString("inPregnancy"));
        MainActivity main = start(back);
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_card).getVisibility());
        assertEquals("13911112222", text(main, R.id.user_card_phone));
    }

    /** User A by password, logged out on the settings screen, then user B by SMS code. */
    @Test
    public void logInByPasswordLogOutThenAnotherUserBySmsCodeEachKeptAcrossARestart() throws Exception {
        // A second account is created up front so the later SMS login has a user to log in.
        signUp("13955556666", "pw");
        Activity login = start(click(tab3(), R.id.usermain_login));
        type(login, R.id.login_phone_et, PHONE);
        type(login, R.id.login_password_et, "wrong");
        // A wrong password starts no activity, shows the mismatch toast and empties the password
        // field.
        assertNull(click(login, R.id.login_button));
        assertEquals("用户名密码不匹配", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(login, R.id.login_password_et));
        type(login, R.id.login_password_et, "123456");
        Intent back = click(login, R.id.login_button);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(3, back.getIntExtra("index", -1));
        assertEquals(PHONE, AVUser.getCurrentUser().getUsername());
        // The password typed is kept in AppPreferences after a successful login.
        assertEquals("123456", prefs().getPassword());
        // The card after a restart shows the phone, so the login outlives rebuilding the app.
        assertEquals(PHONE, text(restart(), R.id.user_card_phone));

        // Logging out through the settings screen opened from the card; after a restart only the
        // login panel shows.
        click(start(click(tab3(), R.id.user_card)), R.id.logout_row);
        assertEquals(View.VISIBLE, restart().findViewById(R.id.user_login_panel).getVisibility());

        login = start(click(tab3(), R.id.usermain_login));
        // The mode switch reveals the SMS layout; the phone typed and the code from the log then
        // replace the password in the same login button flow.
        click(login, R.id.login_mode_switch);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_sms_layout).getVisibility());
        type(login, R.id.login_phone_et, "13955556666");
        click(login, R.id.send_code_button);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_sms_et, smsCode());
        back = click(login, R.id.login_button);
        assertEquals(3, back.getIntExtra("index", -1));
        assertEquals("13955556666", text(start(back), R.id.user_card_phone));
        assertEquals("13955556666", AVUser.getCurrentUser().getUsername());
        assertEquals("13955556666", text(restart(), R.id.user_card_phone));
    }

    @Test
    public void aFailedLoginKeepsNoCredentialsAndAnUnverifiedUserIsSentToVerification() throws Exception {
        signUp("13933334444", "pw");
        Activity login = start(LoginMainActivity.class);
        type(login, R.id.login_phone_et, "13933334444");
        type(login, R.id.login_password_et, "bad");
        click(login, R.id.login_button);
        // After a failed login no username is kept; the check accepts either null or an empty
        // string.
        assertTrue(prefs().getUsername() == null || prefs().getUsername().isEmpty());

        type(login, R.id.login_password_et, "pw");
        // signUp never verifies the phone, so a correct password still leads to VerifySMSActivity,
        // with from 2 and the phone as username rather than to tab 3.
        Intent verify = click(login, R.id.login_button);
        assertEquals(VerifySMSActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(2, verify.getIntExtra("from", 0));
        assertEquals("13933334444", verify.getStringExtra("username"));
    }

    @Test
    public void resetThePasswordBySmsThenLogInWithTheNewOne() throws Exception {
        Activity reset = start(click(start(LoginMainActivity.class), R.id.login_reset_password));
        // A seven-digit number is rejected before any code is sent, which the empty SMS log
        // confirms.
        type(reset, R.id.password_phone_et, "1390000");
        click(reset, R.id.password_send_code_button);
        assertEquals("只能11位电话号码哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("SMS").isEmpty());

        type(reset, R.id.password_phone_et, PHONE);
        click(reset, R.id.password_send_code_button);
        type(reset, R.id.password_sms_et, smsCode());
        type(reset, R.id.password_new_password_et, "newpass");
        // Confirming with a valid code and a new password opens the login screen, where only the
        // new password is then tried.
        Activity login = start(click(reset, R.id.password_confirm_button));
        type(login, R.id.login_phone_et, PHONE);
        type(login, R.id.login_password_et, "newpass");
        assertEquals(3, click(login, R.id.login_button).getIntExtra("index", -1));
    }

    @Test
    public void personalSettingsSaveNicknameAndAvatarThenLogOut() throws Exception {
        // Logs in directly through AVUser, so tab 3 opens showing the user card.
        logIn(PHONE, "123456");
        Activity settings = start(click(tab3(), R.id.user_card));
        assertEquals(PHONE, text(settings, R.id.phone_text));
        type(settings, R.id.name_edit, "小王");
        // Avatar option 4 is expected to save the value 3 in userIconFile, and the card then draws
        // user_icon3.
        click(settings, R.id.avatar_option_4);
        Intent back = click(settings, R.id.save_button);
        assertEquals(3, back.getIntExtra("index", -1));
        assertEquals("小王", AVUser.getCurrentUser().getString("nickname"));
        assertEquals(3, AVUser.getCurrentUser().getInt("userIconFile"));
        MainActivity card = start(back);
        assertEquals("小王", text(card, R.id.user_card_name));
        // Drawables are compared by constant state, which two drawables loaded from the same
        // resource share.
        assertEquals(card.getDrawable(R.drawable.user_icon3).getConstantState(),
                ((ImageView) card.findViewById(R.id.user_card_icon)).getDrawable().getConstantState());

        settings = start(click(tab3(), R.id.user_card));
        back = click(settings, R.id.logout_row);
        assertEquals("用户已注销", ShadowToast.getTextOfLatestToast());
        MainActivity main = start(back);
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_login_panel).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_card).getVisibility());
        // With no user logged in, the message entry on tab 3 leads to the login screen.
        assertEquals(LoginMainActivity.class.getName(), click(main, R.id.user_message_entry).getComponent().getClassName());
    }

    @Test
    public void changeThePasswordBySmsCode() throws Exception {
        logIn(PHONE, "123456");
        Activity modify = start(click(start(click(tab3(), R.id.user_card)), R.id.change_password_row));
        assertEquals(PHONE, text(modify, R.id.mobile_text));
        click(modify, R.id.get_sms_button);
        // Sending a code makes the button unclickable.
        assertFalse(modify.findViewById(R.id.get_sms_button).isClickable());
        // a wrong code with the default password leaves the account as it was
        click(modify, R.id.default_password);
        type(modify, R.id.sms_code_edit, "0");
        click(modify, R.id.submit_button);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Logging out and back in with the old password proves the failed submit did not change
        // the account.
        AVUser.logOut();
        logIn(PHONE, "123456");
        assertNotNull(AVUser.getCurrentUser());
        // The same modify screen is reused after the new login; the default-password option is
        // picked again before the real code and new password are entered.
        click(modify, R.id.default_password);
        type(modify, R.id.sms_code_edit, smsCode());
        type(modify, R.id.new_password_edit, "changed");
        click(modify, R.id.submit_button);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A successful change also updates the password kept in AppPreferences, and only the new
        // password logs in afterwards.
        assertEquals("changed", prefs().getPassword());
        AVUser.logOut();
        logIn(PHONE, "changed");
        assertNotNull(AVUser.getCurrentUser());
    }

    @Test
    public void setALockPinThenTheNextStartAsksForItThenTurnItOff() throws Exception {
        MainActivity main = tab3();
        // With no PIN set, the lock entry asks the lock screen to open with type "open".
        Intent open = click(main, R.id.user_lock_entry);
        assertEquals("open", open.getStringExtra("type"));
        InitSoftwarePasswordActivity lock = start(open);
        click(lock, R.id.pin_one, R.id.pin_two, R.id.pin_three, R.id.pin_four);
        assertEquals("请 确认4位密码：", text(lock, R.id.hint_text));
        // A mismatched confirmation keeps the first PIN, so the next four digits are checked
        // against it again and 1234 then succeeds.
        click(lock, R.id.pin_one, R.id.pin_two, R.id.pin_three, R.id.pin_five);
        assertEquals("2次输入不一致", ShadowToast.getTextOfLatestToast());
        click(lock, R.id.pin_one, R.id.pin_two, R.id.pin_three, R.id.pin_four);
        assertEquals("2次输入一致，密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isFinishing());
        assertEquals("1234", prefs().getAppletPassword());

        // The next launch is simulated with the same polling loop as restart; with a PIN set, the
        // launch screen is expected to hand over to the lock screen with type "login".
        prefs().setFirstExecution(false);
        Activity splash = Robolectric.buildActivity(GreetViewMainActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals("login", next.getStringExtra("type"));

        // The same MainActivity now asks to close the lock, and the screen first asks to verify
        // the current PIN.
        Intent close = click(main, R.id.user_lock_entry);
        assertEquals("close", close.getStringExtra("type"));
        lock = start(close);
        assertEquals("请验证4位密码", text(lock, R.id.hint_text));
        click(lock, R.id.pin_nine, R.id.pin_nine, R.id.pin_nine, R.id.pin_nine);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        click(lock, R.id.pin_one, R.id.pin_two, R.id.pin_three, R.id.pin_four);
        assertTrue(lock.isFinishing());
        // A correct PIN finishes the screen and stores an empty string as the PIN.
        assertEquals("", prefs().getAppletPassword());
    }

    @Test
    public void notifyModeSwitchesAndTheChosenRingPersist() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // ShadowMediaPlayer only plays data sources it has media info for, so each ring resource
        // is registered by its android.resource URI with a 1000 ms duration and no preparation
        // delay.
        for (int raw : new int[] {R.raw.born_to_fly, R.raw.buxue_die, R.raw.abc, R.raw.opss}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        Activity notify = start(click(tab3(), R.id.user_notify_entry));
        // The current values are read first, so the assertions only need each switch to flip its
        // setting, whatever the defaults are.
        boolean vibration = prefs().isNotifyOpenVibration();
        boolean ring = prefs().isNotifyOpenRing();
        click(notify, R.id.w_switch, R.id.s_switch);
        assertEquals(!vibration, prefs().isNotifyOpenVibration());
        assertEquals(!ring, prefs().isNotifyOpenRing());

        Activity select = start(click(notify, R.id.ringtone_row));
        click(select, R.id.ring_3);
        // The selection screen's private player field is read by reflection to check which
        // resource it loaded and that it is playing.
        Field field = select.getClass().getDeclaredField("player");
        field.setAccessible(true);
        ShadowMediaPlayer player = Shadow.extract((MediaPlayer) field.get(select));
        // ring_3 maps to R.raw.abc, the third resource registered above.
        assertEquals(R.raw.abc, player.getSourceResId());
        assertTrue(((MediaPlayer) field.get(select)).isPlaying());
        click(select, R.id.complete_button_ring);
        // The complete button stores the chosen resource id as the notify ring and finishes the
        // screen.
        assertEquals(R.raw.abc, prefs().getNotifyRing());
        assertTrue(select.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndLeadsToManualFeedbackShareAndWeibo() throws Exception {
        Activity about = start(click(tab3(), R.id.user_about_entry));
        assertEquals("V1.0", text(about, R.id.app_version));

        Activity manual = start(click(about, R.id.manual_btn));
        // The help page is opened from the manual screen and closed with its back button, and the
        // manual screen is then used again for the demo.
        start(click(manual, R.id.help)).findViewById(R.id.use_help_back).performClick();
        Intent demo = click(manual, R.id.demo);
        assertEquals(GuidanceViewMainActivity.class.getName(), demo.getComponent().getClassName());
        assertTrue(demo.getBooleanExtra("isdemo", false));

        Activity feedback = start(click(start(click(about, R.id.contact_btn)), R.id.feedback_button));
        // Submitting with no content only shows the prompt toast; the text and contact typed next
        // are saved as a FeedBack row.
        click(feedback, R.id.submit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_content, "提醒很好用");
        type(feedback, R.id.wechat, "wx123");
        click(feedback, R.id.submit);
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        List<AVObject> rows = new AVQuery<AVObject>("FeedBack").find();
        assertEquals("提醒很好用", rows.get(0).getString("content"));
        assertEquals("wx123", rows.get(0).getString("contact"));

        click(about, R.id.share_btn);
        // Sharing writes a logo file under the app's files directory and logs under the share tag;
        // the test checks both.
        assertTrue(new File(about.getFilesDir(), "zaihu/share_logo.png").exists());
        assertFalse(ShadowLog.getLogsForTag("ShareSDK").isEmpty());
        click(about, R.id.follow_weibo);
        assertEquals("关注好友“ ExampleOfficial ”成功", ShadowToast.getTextOfLatestToast());
    }
}
