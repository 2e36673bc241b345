/*
 * Robolectric tests of the health data screen reached from tab 3 of MainActivity. Each test
 * rewrites the ServerPath row to a local HttpServer from DmsServer.start, logs in through the
 * MessagesTest helpers, and opens HealthDataMainActivity from the intent that the tab 3 entry
 * starts. The first test also saves a Remind row with three RemindDetail doses before opening the
 * screen. Loading happens off the main thread, so each test polls or joins and then idles the main
 * looper before it reads the list row of the fragment in healthDataFragmentContainer. One test
 * checks both tabs against saved doses; the other checks the history tab against a port where
 * nothing listens.
 */
package com.ixvevik.zaihu.tabhost.users;

import static com.ixvevik.zaihu.tabhost.users.MessagesTest.dose;
import static com.ixvevik.zaihu.tabhost.users.MessagesTest.idle;
import static com.ixvevik.zaihu.tabhost.users.MessagesTest.logIn;
import static com.ixvevik.zaihu.tabhost.users.MessagesTest.remind;
import static com.ixvevik.zaihu.tabhost.users.MessagesTest.tab3;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.ApiUrls;
import com.ixvevik.zaihu.tabhost.users.healthdata.DrugHistoryFragment;
import com.ixvevik.zaihu.tabhost.users.healthdata.DrugPresentFragment;
import com.sun.net.httpserver.HttpServer;

import dms.DmsServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tab 3's health data: the dms stand-in's total/find for the user's reminders, in two tabs. */
@RunWith(RobolectricTestRunner.class)
public class HealthDataTest {

    /** Points the ServerPath row at the given port, as the operator's setting would. */
    static void serverPath(int port) throws Exception {
        // Only the row for ApiUrls.apiVersion is changed; get(0) throws when the query finds none,
        // so the stored data must hold such a row.
        AVQuery<AVObject> query = new AVQuery<>("ServerPath");
        query.whereEqualTo("version", ApiUrls.apiVersion);
        AVObject path = query.find().get(0);
        path.put("url", "http://127.0.0.1:" + port + "/dms/");
        path.save();
        // baseUrl is a static field, so a value it holds from an earlier step or test would
        // survive; it is cleared only after the new url is saved.
        ApiUrls.baseUrl = null;
    }

    /**
     * The click must start an activity; its recorded intent is then run through setup(), so the
     * screen gets the same extras the click put in.
     */
    static HealthDataMainActivity openFromTab3() {
        MainActivity main = tab3().get();
        main.findViewById(R.id.user_health_data_entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(HealthDataMainActivity.class, intent).setup().get();
    }

    /**
     * Reads whatever fragment the container holds now, so after a tab switch the result depends on
     * pending transactions having run.
     */
    static Fragment shown(HealthDataMainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.healthDataFragmentContainer);
    }

    static View row(HealthDataMainActivity activity) {
        ListView list = (ListView) shown(activity).getView().findViewById(R.id.tab_common_list);
        // Exactly one reminder is saved, so one row is required; getView with a null convertView
        // inflates a fresh row on each call, which is why the detail check after the header click
        // calls row() again.
        assertEquals(1, list.getAdapter().getCount());
        return list.getAdapter().getView(0, null, list);
    }

    static String text(View row, int id) {
        // The cast throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bothTabsShowTheReminderDrugWithItsTakenAndMissedDoses() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server's address;
        // the finally block stops the server even when an assertion fails.
        HttpServer server = DmsServer.start(0);
        try {
            serverPath(server.getAddress().getPort());
            logIn();
            AVObject remind = remind("阿莫西林胶囊", 1);
            // Three doses in all: two 已服 (26 and 5 hours ago) and one 漏服未通知 (2 hours ago); the
            // expected 66.7% history rate matches 2 taken out of 3.
            dose(remind, 26, "已服");
            dose(remind, 5, "已服");
            dose(remind, 2, "漏服未通知");
            HealthDataMainActivity activity = openFromTab3();
            // Polls at most 100 times at 50 ms, about 5 s; each idle() runs what the loader posted
            // to the main looper, and if the fragment never appears the loop simply ends and row()
            // fails.
            for (int i = 0; i < 100 && !(shown(activity) instanceof DrugPresentFragment); i++) {
                Thread.sleep(50);
                idle();
            }
            assertFalse(activity.loadingDialog.isShowing());

            View present = row(activity);
            assertEquals("阿莫西林胶囊", text(present, R.id.drug_present_listitem_name));
            assertEquals(View.VISIBLE, present.findViewById(R.id.drug_present_listitem_missing).getVisibility());
            ListAdapter missedByDay = ((ListView) present.findViewById(R.id.drug_present_listitem_missing_list)).getAdapter();
            assertEquals(1, missedByDay.getCount());
            // The missed-dose map keeps its count under "tv2"; the single 漏服未通知 dose gives "1次".
            assertEquals("1次", ((Map<?, ?>) missedByDay.getItem(0)).get("tv2"));
            assertEquals(View.GONE, present.findViewById(R.id.drug_present_listitem_detail_layout).getVisibility());
            // The detail layout starts GONE and is expected to become VISIBLE only after a click
            // on the header.
            present.findViewById(R.id.drug_present_listitem_header_layout).performClick();
            assertEquals(View.VISIBLE, row(activity).findViewById(R.id.drug_present_listitem_detail_layout).getVisibility());

            activity.secondTab.performClick();
            // The tab click commits a fragment transaction that would otherwise run later;
            // executing it now lets shown() return the history fragment.
            activity.getFragmentManager().executePendingTransactions();
            assertTrue(shown(activity) instanceof DrugHistoryFragment);
            View history = row(activity);
            assertEquals("阿莫西林胶囊", text(history, R.id.drug_history_listitem_name));
            assertEquals("准时用药率：66.7%", text(history, R.id.drug_history_listitem_rate));
            assertEquals(1, ((ListView) history.findViewById(R.id.listview_drug_missing)).getAdapter().getCount());
            assertEquals(View.VISIBLE, history.findViewById(R.id.drug_history_listitem_missing_layout).getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theHistoryTabBeforeAnyDataShowsAnEmptyList() throws Exception {
        HttpServer server = DmsServer.start(0);
        // Stopping the server straight after starting it leaves a known port with no listener, so
        // the screen's request cannot connect.
        server.stop(0);
        serverPath(server.getAddress().getPort()); // nothing answers there
        logIn();
        HealthDataMainActivity activity = openFromTab3();
        activity.secondTab.performClick();
        activity.getFragmentManager().executePendingTransactions();
        ListView list = (ListView) shown(activity).getView().findViewById(R.id.tab_common_list);
        // The list is read right after the switch and must be empty while no data has arrived.
        assertEquals(0, list.getAdapter().getCount());
        // Waits up to 5 s for the loading thread, then idles so the callbacks it posted run before
        // the dialog state is checked.
        activity.loadThread.join(5000);
        idle();
        assertFalse(activity.loadingDialog.isShowing());
    }
}
