/*
 * Runs AddDrugNameActivity's search against a local HttpServer from DmsServer. search first
 * rewrites the ServerPath row for the current API version to point at that server's port and sets
 * ApiUrls.baseUrl to null. It then opens the activity with the search extras and polls until the
 * list has an adapter or any toast shows. One test stops the server before searching and expects
 * only the toast. The other checks the three names and the result Intent of a tapped row.
 */
package com.ixvevik.zaihu.tabhost.drug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.net.ApiUrls;
import com.sun.net.httpserver.HttpServer;

import dms.DmsServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The drug-name search of AddDrugNameActivity against the dms stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrugNameSearchTest {

    /** Points the ServerPath row at the server's port and opens the search as SearchDrugActivity does. */
    static AddDrugNameActivity search(HttpServer server) throws Exception {
        AVQuery<AVObject> query = new AVQuery<>("ServerPath");
        query.whereEqualTo("version", ApiUrls.apiVersion);
        // get(0) requires a ServerPath row for ApiUrls.apiVersion to exist already.
        AVObject path = query.find().get(0);
        path.put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/dms/");
        path.save();
        ApiUrls.baseUrl = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDrugNameActivity.class);
        intent.putExtra("name", "布洛芬");
        intent.putExtra("showcomplete", true);
        AddDrugNameActivity activity = Robolectric.buildActivity(AddDrugNameActivity.class, intent).setup().get();
        // Up to 100 rounds of 50 ms, about 5 s. The loop stops as soon as an adapter is set or any
        // toast shows, so each test has to check which of the two happened.
        for (int i = 0; i < 100 && activity.drugListView.getAdapter() == null
                && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void anUnreachableServerShowsNothingFound() throws Exception {
        // Port 0 lets the system choose a free port; stopping the server at once leaves that port
        // with nothing listening.
        HttpServer server = DmsServer.start(0);
        server.stop(0);
        AddDrugNameActivity activity = search(server);
        assertEquals("未搜索到查询结果", ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.drugListView.getAdapter());
    }

    @Test
    public void searchListsTheMatchingDrugsAndAPickReturnsTheirData() throws Exception {
        HttpServer server = DmsServer.start(0);
        try {
            AddDrugNameActivity activity = search(server);

            assertEquals(Arrays.asList("布洛芬泡腾片", "布洛芬咀嚼片", "小儿布洛芬栓"), activity.drugNames);
            assertEquals(3, activity.drugListView.getAdapter().getCount());
            // Position 1 picks the second listed name, the one the result checks below expect.
            activity.drugListView.performItemClick(null, 1, 1);
            Intent result = shadowOf(activity).getResultIntent();
            // The activity reports result code 1 rather than RESULT_OK, which is -1.
            assertEquals(1, shadowOf(activity).getResultCode());
            assertEquals("布洛芬咀嚼片", result.getStringExtra("drugname"));
            assertEquals("片剂", result.getStringExtra("drugicon"));
            assertEquals(Arrays.asList("片", "mg"), result.getStringArrayListExtra("drugsunit"));
            assertEquals(Arrays.asList("充分咀嚼", "餐后30分钟"), result.getStringArrayListExtra("drugUseIcons"));
            assertEquals("咀嚼片", result.getStringExtra("subDosageForm"));
        } finally {
            server.stop(0);
        }
    }
}
