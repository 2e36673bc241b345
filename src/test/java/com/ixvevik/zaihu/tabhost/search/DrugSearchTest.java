/*
 * Robolectric tests that drive the dictionary tab of MainActivity and the search, result,
 * dictionary-entry, drug-detail and dosage-form screens it opens. Each test chains screens the way
 * the app does: a click on one activity, then the intent it queued with startActivity, then that
 * same intent used to build the next activity. The @Before method points the ServerPath row's url
 * at a local HttpServer, so all searches and detail loads go to that server. Replies arrive off
 * the main thread, so assertions on loaded data wait in await, which keeps idling the main looper
 * until a condition holds.
 */
package com.ixvevik.zaihu.tabhost.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.avos.avoscloud.AVException;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.ApiUrls;
import com.ixvevik.zaihu.tabhost.drug.DrugDetailActivity;
import com.ixvevik.zaihu.tabhost.drug.DrugDictionaryActivity;
import com.ixvevik.zaihu.tabhost.drug.druguse.DrugUseDetailActivity;
import com.ixvevik.zaihu.tabhost.drug.search.SearchDrugActivity;
import com.ixvevik.zaihu.tabhost.drug.search.SearchResultMainActivity;
import com.ixvevik.zaihu.tabhost.explorer.SearchActivity;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.sun.net.httpserver.HttpServer;

import dms.DmsServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tab 2: quick dictionary search, combined and drug search, dictionary entry, drug information, dosage-form guide. */
@RunWith(RobolectricTestRunner.class)
public class DrugSearchTest {
    /**
     * Local HTTP server that backs every test; started before each test and stopped after it.
     */
    private HttpServer dms;

    @Before
    public void startDms() throws Exception {
        // The URL written below is built from the port the server reports through getAddress, not
        // from the argument passed here.
        dms = DmsServer.start(0);
        // Looks up the ServerPath row for the current ApiUrls.apiVersion and rewrites its url to
        // the local server. find().get(0) throws if no such row exists, so the test fails during
        // setup rather than later.
        AVQuery<AVObject> query = new AVQuery<>("ServerPath");
        query.whereEqualTo("version", ApiUrls.apiVersion);
        AVObject row = query.find().get(0);
        row.put("url", "http://127.0.0.1:" + dms.getAddress().getPort() + "/dms/");
        row.save();
        // The static baseUrl is set to null only after the row is saved, so no value from an
        // earlier test is left in that field.
        ApiUrls.baseUrl = null;
    }

    @After
    public void stopDms() {
        // A delay of 0 stops the server at once, freeing its port before the next test starts a
        // new one.
        dms.stop(0);
    }

    /** Idles the main looper until the background reply has been shown (at most 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 200 passes of 50 ms give the 10 s limit. The looper is idled before each check, so a
        // reply already posted on the main thread passes on the first pass without any sleep.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no reply shown");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks that the queued intent targets the expected class before building it, so a wrong
        // navigation fails with both class names instead of a later cast or view lookup error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through its create, start and resume steps, so its views and
        // click listeners exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent started(Activity activity) {
        // Idles first so a startActivity posted from a click handler has run.
        // getNextStartedActivity returns null when nothing was started, which callers here pass on
        // to getComponent.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // Builds the row view from the adapter itself and passes the position as both position and
        // id, so item listeners that read either value see the same number.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The main screen on tab 2 (dictionary). */
    private static MainActivity tab2() {
        // The first-execution flag is cleared before MainActivity is built.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstExecution(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Clicking setting_tab and idling leaves MainActivity on the dictionary tab that the entry
        // buttons below belong to.
        main.findViewById(R.id.setting_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Intent fromTab2(int entry) {
        // Builds a fresh MainActivity on each call, so a test that uses two entries gets two
        // separate main screens.
        MainActivity main = tab2();
        main.findViewById(entry).performClick();
        return started(main);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void quickSearchKeepsHistoryAndListsDictionaryEntries() throws Exception {
        // Opens the quick-search screen from the tab and searches one term. Both the history list
        // and the "config" preferences are expected to hold exactly that term.
        SearchActivity search = open(SearchActivity.class, fromTab2(R.id.dictionary_quick_search));
        ((TextView) search.findViewById(R.id.searcher_search_key)).setText("阿司匹林");
        search.findViewById(R.id.searcher_search_btn).performClick();
        Intent query = started(search);
        ListView history = (ListView) search.findViewById(R.id.searcher_history_list);
        assertEquals(1, history.getAdapter().getCount());
        // History is kept under numbered keys, with searchHistory1 holding the newest term.
        assertEquals("阿司匹林", search.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("searchHistory1", ""));

        // The results screen is built from the intent the search button queued, and it loads its
        // list in the background, hence the await.
        SearchResultMainActivity results = open(SearchResultMainActivity.class, query);
        ListView list = (ListView) results.findViewById(R.id.drug_result_suggest_list_view);
        await(() -> list.getAdapter().getCount() > 0);
        // Exactly one suggestion is expected; selecting it opens the dictionary entry with the
        // term as its title extra.
        assertEquals(1, list.getAdapter().getCount());
        clickItem(list, 0);
        Intent entry = started(results);
        assertEquals(DrugDictionaryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("阿司匹林", entry.getStringExtra("title"));

        // a keyword tag searches its own text
        search.findViewById(R.id.searcher_keyword_tag2).performClick();
        Intent tag = started(search);
        assertEquals("高血压", tag.getStringExtra("drugname"));
        // The tag intent carries its text as drugname and a from value of 2; the test checks both.
        assertEquals(2, tag.getIntExtra("from", 0));

        search.findViewById(R.id.explore_clear_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list view is looked up again after the clear, so the count comes from whatever
        // adapter it holds now.
        assertEquals(0, ((ListView) search.findViewById(R.id.searcher_history_list)).getAdapter().getCount());
    }

    @Test
    public void combinedSearchGroupsEntriesAndDrugsAndOpensTheDrug() throws Exception {
        // Combined search is the same SearchDrugActivity opened from a different entry; the title
        // text shows which mode it is in.
        SearchDrugActivity search = open(SearchDrugActivity.class, fromTab2(R.id.dictionary_complex_search));
        assertEquals("综合搜索", text(search, R.id.drug_search_title));
        search.findViewById(R.id.hot_word_one).performClick();

        SearchResultMainActivity results = open(SearchResultMainActivity.class, started(search));
        ExpandableListView list = (ExpandableListView) results.findViewById(R.id.result_expandable_list_view);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // Waits until both groups are present; group 0 holds dictionary entries and group 1 holds
        // drugs.
        await(() -> groups.getGroupCount() == 2);
        assertEquals("阿司匹林", groups.getChild(0, 0));
        assertEquals("阿司匹林维生素C泡腾片", groups.getChild(1, 0));
        // flat positions: group 0, its entry, group 1, its first drug
        list.performItemClick(new View(results), 3, 3);
        Intent drug = started(results);
        assertEquals(DrugDetailActivity.class.getName(), drug.getComponent().getClassName());
        assertEquals("阿司匹林维生素C泡腾片", drug.getStringExtra("title"));
    }

    @Test
    public void drugSearchListsMatchingDrugsOrSaysNothingWasFound() throws Exception {
        SearchDrugActivity search = open(SearchDrugActivity.class, fromTab2(R.id.dictionary_drug_search));
        // The second hot word is expected to return several drugs, first the one checked at item
        // 0.
        search.findViewById(R.id.hot_word_two).performClick();
        SearchResultMainActivity results = open(SearchResultMainActivity.class, started(search));
        ListView list = (ListView) results.findViewById(R.id.drug_result_suggest_list_view);
        await(() -> list.getAdapter().getCount() > 0);
        assertEquals("布洛芬泡腾片", list.getAdapter().getItem(0));
        // Clicking position 1 must open the detail for item 1, which shows the list position maps
        // straight to the drug opened.
        clickItem(list, 1);
        Intent drug = started(results);
        assertEquals(DrugDetailActivity.class.getName(), drug.getComponent().getClassName());
        assertEquals("布洛芬咀嚼片", drug.getStringExtra("title"));

        ((TextView) search.findViewById(R.id.input_search_query_view)).setText("无此药品");
        search.findViewById(R.id.search_button_view).performClick();
        SearchResultMainActivity none = open(SearchResultMainActivity.class, started(search));
        // An empty result is shown two ways, by the toast and by the empty view becoming visible;
        // the test waits for the toast and then checks the view.
        await(() -> "未搜索到查询结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, none.findViewById(R.id.search_drug_result_empty_view).getVisibility());
    }

    @Test
    public void searchesOnTheResultScreenAllStayInTheHistory() throws Exception {
        SearchDrugActivity search = open(SearchDrugActivity.class, fromTab2(R.id.dictionary_drug_search));
        ((TextView) search.findViewById(R.id.input_search_query_view)).setText("阿司匹林");
        search.findViewById(R.id.search_button_view).performClick();
        SearchResultMainActivity results = open(SearchResultMainActivity.class, started(search));
        ListView list = (ListView) results.findViewById(R.id.drug_result_suggest_list_view);
        await(() -> list.getAdapter().getCount() > 0);

        TextView input = (TextView) results.findViewById(R.id.input_search_query_view);
        input.setText("布洛芬");
        results.findViewById(R.id.search_button_view).performClick();
        // Each later search is awaited on a change in the list's content, so the next one does not
        // start before the last reply has been shown.
        await(() -> "布洛芬泡腾片".equals(list.getAdapter().getItem(0)));
        input.setText("维生素");
        results.findViewById(R.id.search_button_view).performClick();
        await(() -> list.getAdapter().getCount() == 1);

        // Newest first: after the searches A, B and C in that order, searchHistory1 to
        // searchHistory3 hold C, B and A.
        SharedPreferences history = results.getSharedPreferences("config", Context.MODE_PRIVATE);
        assertEquals("维生素", history.getString("searchHistory1", ""));
        assertEquals("布洛芬", history.getString("searchHistory2", ""));
        assertEquals("阿司匹林", history.getString("searchHistory3", ""));
    }

    @Test
    public void dictionaryEntryShowsItsText() throws Exception {
        // Built directly with only the title extra, the way the results list opens an entry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrugDictionaryActivity.class)
                .putExtra("title", "阿司匹林");
        DrugDictionaryActivity entry = open(DrugDictionaryActivity.class, intent);
        assertEquals("阿司匹林", text(entry, R.id.title_text));
        // The title is set straight from the extra, while the body text only arrives after the
        // server reply.
        await(() -> text(entry, R.id.guds_drug_dictionary_tv_content).contains("乙酰水杨酸"));
        entry.findViewById(R.id.title_back).performClick();
        // The back button finishes the activity rather than starting another one.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void drugInformationShowsIconsTabsFavoriteAndTextSize() throws Exception {
        // A user is signed up before the detail screen opens; the callback ignores the result.
        AVUser user = new AVUser();
        user.setUsername("13800000000");
        user.setPassword("secret");
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrugDetailActivity.class)
                .putExtra("title", "阿司匹林维生素C泡腾片");
        DrugDetailActivity detail = open(DrugDetailActivity.class, intent);
        GridView icons = (GridView) detail.findViewById(R.id.guds_detail_grid_dosageForm);
        // The dosage-form icon grid fills from the server; three icons are expected for this drug.
        await(() -> icons.getAdapter().getCount() == 3);
        assertTrue(text(detail, R.id.reference_title_text).equals("泡腾片"));
        assertTrue(text(detail, R.id.reference_content_text).contains("泡腾片遇水"));
        // Each tab button swaps the text in the same reference_content_text view, so one view is
        // read after every switch.
        detail.findViewById(R.id.guds_detail_tab_btn_state2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(detail, R.id.reference_content_text).startsWith("有胃溃疡"));
        detail.findViewById(R.id.guds_detail_tab_btn_state3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(detail, R.id.reference_content_text).startsWith("放入温水中"));

        ImageView star = (ImageView) detail.findViewById(R.id.guds_detail_btn_favorite);
        // The star is read by the resource its drawable was created from: empty before the first
        // click and filled after it.
        assertEquals(R.drawable.star_empty, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        await(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_filled);
        // While the star is filled, the Favorite rows of type drug are expected to hold the drug's
        // title as text.
        AVQuery<AVObject> favorites = new AVQuery<>("Favorite");
        favorites.whereEqualTo("type", "drug");
        assertEquals("阿司匹林维生素C泡腾片", favorites.find().get(0).getString("text"));
        // A second click turns the star back to empty.
        star.performClick();
        await(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_empty);

        // The reference button is expected to store a text size of 20 in AppPreferences.
        detail.findViewById(R.id.guds_detail_btn_reference).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, AppPreferences.getInstance(detail).getTextSize());
        // The TextView reports size in pixels, so the expected value is 20 sp times scaledDensity;
        // at a density of 1.5 that is 30 px, allowing 0.01 of rounding.
        float density = detail.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(20 * density, ((TextView) detail.findViewById(R.id.reference_content_text)).getTextSize(), 0.01);
    }

    @Test
    public void dosageFormGuideListsItsDrugsAndOpensOne() throws Exception {
        MainActivity main = tab2();
        GridView forms = (GridView) main.findViewById(R.id.dictionary_catalog_grid);
        // Grid position 1 of the catalog opens the guide for one dosage form.
        clickItem(forms, 1);
        DrugUseDetailActivity guide = open(DrugUseDetailActivity.class, started(main));
        assertEquals("泡腾片", text(guide, R.id.title_text));
        ListView drugs = (ListView) guide.findViewById(R.id.drug_use_detail_list);
        // Eleven rows in all, where row 0 is a header LinearLayout whose first child holds the
        // form's description.
        assertEquals(11, drugs.getAdapter().getCount());
        android.widget.LinearLayout header = (android.widget.LinearLayout) drugs.getAdapter().getView(0, null, drugs);
        assertTrue(((TextView) header.getChildAt(0)).getText().toString().contains("泡腾片遇水"));
        // Because row 0 is the header, position 2 is the second drug of the form, and its title is
        // passed on to the detail screen.
        clickItem(drugs, 2);
        Intent drug = started(guide);
        assertEquals(DrugDetailActivity.class.getName(), drug.getComponent().getClassName());
        assertEquals("阿司匹林泡腾片", drug.getStringExtra("title"));
    }
}
