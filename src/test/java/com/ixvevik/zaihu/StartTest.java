/*
 * Tests three paths through the app's start. launch builds the splash activity and polls its
 * shadow for the Intent it starts, and each test then builds the next screen from that Intent and
 * checks what it opens. The first two tests share state through AppPreferences on the Robolectric
 * application: the PIN test turns first execution off before launching. The first test's second
 * launch shows that the guide's button changed what the next start opens.
 */
package com.ixvevik.zaihu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixvevik.zaihu.tabhost.ContentTabFragment;
import com.ixvevik.zaihu.tabhost.DictionaryFragment;
import com.ixvevik.zaihu.tabhost.DrugToolsFragment;
import com.ixvevik.zaihu.tabhost.UserCenterFragment;
import com.ixvevik.zaihu.tabhost.user.setting.InitSoftwarePasswordActivity;
import com.ixvevik.zaihu.tools.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's start from the launcher: splash, guide, lock PIN and the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher activity and waits for the screen its 2 s delay task opens. */
    static Intent launch() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(GreetViewMainActivity.class).setup().get();
        // Polls 60 times, 100 ms apart, about 6 s in all, before failing.
        for (int i = 0; i < 60; i++) {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the splash opened nothing");
    }

    @Test
    public void firstRunShowsTheGuideAndItsButtonOpensTheMainScreen() throws Exception {
        Intent next = launch();
        assertEquals(GuidanceViewMainActivity.class.getName(), next.getComponent().getClassName());
        GuidanceViewMainActivity guide =
                Robolectric.buildActivity(GuidanceViewMainActivity.class, next).setup().get();
        // Tapping the third indicator must move the guide to page index 2.
        guide.indicators[2].performClick();
        assertEquals(2, guide.currentPage);
        guide.findViewById(R.id.guidance_enter).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // the next start goes straight to the main screen
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aLockPinIsAskedForAndOnlyTheRightOneOpensTheMainScreen() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // With first execution off and a password stored, the launcher opens the lock screen
        // instead of the guide.
        prefs.setFirstExecution(false);
        prefs.setAppletPassword("1234");
        Intent next = launch();
        assertEquals(InitSoftwarePasswordActivity.class.getName(), next.getComponent().getClassName());
        InitSoftwarePasswordActivity lock =
                Robolectric.buildActivity(InitSoftwarePasswordActivity.class, next).setup().get();
        // The digits 1, 2, 3, 5 differ from the stored 1234 only in the last one. The toast and
        // the empty next-activity check show that the fourth tap already runs the check.
        for (int id : new int[] {R.id.pin_one, R.id.pin_two, R.id.pin_three, R.id.pin_five}) {
            lock.findViewById(id).performClick();
        }
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(lock).getNextStartedActivity());
        // The same lock screen accepts a fresh entry right after a wrong one.
        for (int id : new int[] {R.id.pin_one, R.id.pin_two, R.id.pin_three, R.id.pin_four}) {
            lock.findViewById(id).performClick();
        }
        assertEquals(MainActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabsSwitchTheirFragmentAndHighlight() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstExecution(false);
        // Built directly with an empty Intent, which skips the splash and the guide.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Class<?>[] fragments = {DrugToolsFragment.class, ContentTabFragment.class,
                DictionaryFragment.class, UserCenterFragment.class};
        int[] tabs = {R.id.remind_tab, R.id.info_tab, R.id.setting_tab, R.id.user_tab};
        int selected = main.getResources().getColor(R.color.home_tab_perfer_text);
        // Clicks run from the last tab down to the first, so every click changes the selection.
        // The check on tab (i + 1) % 4 looks at the tab selected just before, except for i = 3,
        // where it checks tab 0.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(fragments[i].isInstance(
                    main.getFragmentManager().findFragmentById(R.id.home_tab_panel)));
            assertEquals(selected, ((TextView) main.findViewById(tabs[i])).getCurrentTextColor());
            assertTrue(selected != ((TextView) main.findViewById(tabs[(i + 1) % 4])).getCurrentTextColor());
        }
    }
}
